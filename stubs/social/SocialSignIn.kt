// Stand-in for the Google, Facebook and Apple sign-in SDKs (outside services): the account token of a provider's sign-in.
package social

object SocialSignIn {
    /**
     * The token is built locally here, while the real SDKs get it from their sign-in service.
     */
    fun token(type: String) = "$type-${type.hashCode()}"
}
