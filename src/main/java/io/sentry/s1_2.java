/*
 * k calls target's o with a new ConfigLambda built from the stored delegate d and target itself.
 */
package io.sentry;

public final class s1_2 implements H0_2 {
    public final v1_2 d;

    public s1_2(v1_2 delegate) {
        this.d = delegate;
    }

    @Override
    public void k(M_2 target) {
        target.o(new callbacks.ConfigLambda(10, this.d, target));
    }
}
