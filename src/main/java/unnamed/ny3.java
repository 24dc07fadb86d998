package unnamed;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import java.util.List;

public interface ny3 {
    default void A(ue5 timeline) {}

    default void B(PlaybackException error) {}

    default void C(int value, boolean flag) {}

    default void D(long timeMs) {}

    default void E(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {}

    default void F(MediaMetadata commands) {}

    default void G(MediaMetadata commands) {}

    default void H(long timeMs) {}

    default void I(dc5 item, int reason) {}

    default void K() {}

    default void L(List cues) {}

    default void M(int value, boolean flag) {}

    default void O(PlaybackParameters parameters) {}

    default void P(Player.Commands metadata) {}

    default void Q(Metadata metadata) {}

    default void R(DeviceInfo info) {}

    default void S(long timeMs) {}

    default void T(int width, int height) {}

    default void V(boolean enabled) {}

    default void a(VideoSize videoSize) {}

    default void b(int value) {}

    default void c(int value) {}

    default void d(int value) {}

    default void e(tn0 cueGroup) {}

    default void f(PlaybackException error) {}

    default void g(int value) {}

    default void h(boolean enabled) {}

    default void i(Player.Events info) {}

    default void j(boolean enabled) {}

    default void n(uo attributes) {}

    default void o(TrackSelectionParameters value) {}

    default void q(boolean enabled) {}

    default void r(int playbackState, boolean playWhenReady) {}

    default void s(float volume) {}

    default void t(int value, MediaItem selection) {}

    default void v(int playbackState) {}

    default void x(boolean enabled) {}
}
