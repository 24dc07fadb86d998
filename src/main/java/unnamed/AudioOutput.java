/*
 * Declares the operations of an audio output. They cover format support queries, format and
 * processor configuration, and buffer writes stamped with presentation times. They also cover
 * playback control from play to release, position and buffer-size queries, and settings such as
 * volume, speed, routing, session and tunneling. Only setStreamOffset has a body, and that body is
 * empty, so implementers may leave it out.
 */
package unnamed;

import android.media.AudioDeviceInfo;

import java.nio.ByteBuffer;

public interface AudioOutput {

  void setListener(AudioOutputListener listener);
  /**
   * The body is empty, so an implementation that does not track a stream offset can skip
   * overriding it and calls to it do nothing.
   */
  default void setStreamOffset(long streamOffsetUs) {}
  boolean supportsFormat(Format format);
  int getFormatSupport(Format format);
  FormatSupportInfo getFormatCapabilities(Format format);
  AudioAttributesInfo getAudioAttributes();
  void flushSilence();
  void play();
  void handleEndOfStream();
  boolean hasPendingData();
  void pause();
  void flush();
  void reset();
  void release();
  long getCurrentPositionUs(boolean sourceEnded);
  long getBufferSizeUs();
  void setVolume(float volume);
  PlaybackSettings getPlaybackParameters();
  void setPlaybackParameters(PlaybackSettings playbackParameters);
  void setSkipSilenceEnabled(boolean skipSilenceEnabled);
  boolean isEnded();
  boolean writeBuffer(long presentationTimeUs, int encodedAccessUnitCount, ByteBuffer buffer);
  void resetStream();
  void setStreamType(int streamType);
  void setPlayerId(PlayerIdentity playerId);
  void setClock(OutputClock clock);
  void setCallback(AudioOutputCallback callback);
  void setPreferredDevice(AudioDeviceInfo audioDeviceInfo);
  void setAudioProcessors(ProcessorChain audioProcessors);
  /**
   * configureFormat is the only method here that declares a thrown exception.
   */
  void configureFormat(Format format, int[] specialFormats) throws AudioConfigException;
  void setAudioSessionId(int audioSessionId);
  void setAuxEffectInfo(AuxEffectSettings auxEffectInfo);
  void enableTunneling();
  void setOffloadDelayPadding(int delayInFrames, int paddingInFrames);
  void setPreferredBufferSize(int bufferSize);
}
