package unnamed;

import java.util.List;

public interface ny3 {
    default void A(ue5 timeline) {}

    default void B(vx3 error) {}

    default void C(int value, boolean flag) {}

    default void D(long timeMs) {}

    default void E(int reason, oy3 oldPosition, oy3 newPosition) {}

    default void F(l33 commands) {}

    default void G(l33 commands) {}

    default void H(long timeMs) {}

    default void I(dc5 item, int reason) {}

    default void K() {}

    default void L(List cues) {}

    default void M(int value, boolean flag) {}

    default void O(xx3 parameters) {}

    default void P(ly3 metadata) {}

    default void Q(gb3 metadata) {}

    default void R(s01 info) {}

    default void S(long timeMs) {}

    default void T(int width, int height) {}

    default void V(boolean enabled) {}

    default void a(sr5 videoSize) {}

    default void b(int value) {}

    default void c(int value) {}

    default void d(int value) {}

    default void e(tn0 cueGroup) {}

    default void f(vx3 error) {}

    default void g(int value) {}

    default void h(boolean enabled) {}

    default void i(my3 info) {}

    default void j(boolean enabled) {}

    default void n(uo attributes) {}

    default void o(qe5 value) {}

    default void q(boolean enabled) {}

    default void r(int playbackState, boolean playWhenReady) {}

    default void s(float volume) {}

    default void t(int value, d33 selection) {}

    default void v(int playbackState) {}

    default void x(boolean enabled) {}
}
