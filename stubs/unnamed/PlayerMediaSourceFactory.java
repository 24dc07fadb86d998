package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

/**
 * Stand-in for Media3's shrunk DefaultMediaSourceFactory: media sources over the data sources and
 * extractors given, with subtitles parsed by the factory set with {@code setAssParserFactory}. Hands on
 * to Media3's own factory.
 */
public final class PlayerMediaSourceFactory implements MediaSource.Factory {
    private final DefaultMediaSourceFactory real;

    public PlayerMediaSourceFactory(DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory) {
        this.real = new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory);
    }

    public PlayerMediaSourceFactory setAssParserFactory(SubtitleParser.Factory parserFactory) {
        // Media3 uses this factory as its subtitle parser for every subtitle format it extracts,
        // not for ASS alone.
        real.setSubtitleParserFactory(parserFactory);
        return this;
    }

    @Override
    public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
        real.setDrmSessionManagerProvider(provider);
        return this;
    }

    @Override
    public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
        real.setLoadErrorHandlingPolicy(policy);
        return this;
    }

    @Override
    public int[] getSupportedTypes() {
        return real.getSupportedTypes();
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {
        return real.createMediaSource(mediaItem);
    }
}
