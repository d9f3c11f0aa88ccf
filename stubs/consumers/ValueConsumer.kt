// Stand-in for the media library's value consumer.
package consumers

interface ValueConsumer {
    fun accept(o: Any?)
}
