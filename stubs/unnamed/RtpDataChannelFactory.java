package unnamed;

/** Stand-in for the shrunk Media3 RTP data channel factory; only passed along here. */
public interface RtpDataChannelFactory {}
