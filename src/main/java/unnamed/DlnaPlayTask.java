package unnamed;

import java.io.IOException;

/**
 * Plays a stream on a DLNA renderer: finds it (searching once when it is not known yet), sets the
 * stream with its title as DIDL-Lite metadata, starts it and seeks to the start position. The
 * renderer then becomes the controller's session, and the state "connected" (or "error") goes to Dart.
 */
public final class DlnaPlayTask implements Runnable {
    private final String targetId;
    private final DlnaController controller;
    private final Long startPositionTicks;
    private final String streamUrl;
    private final String title;
    private final MethodResult result;

    public DlnaPlayTask(String targetId, DlnaController controller, Long startPositionTicks, String streamUrl, String title,
            MethodResult result) {
        this.targetId = targetId;
        this.controller = controller;
        this.startPositionTicks = startPositionTicks;
        this.streamUrl = streamUrl;
        this.title = title;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            DlnaController.Renderer renderer = controller.renderers.get(targetId);
            if (renderer == null) {
                controller.search();
                renderer = controller.renderers.get(targetId);
            }
            if (renderer == null) {
                DlnaController.updateState(controller, "error", null, "DLNA device not found", 2);
                controller.fail(result, "NOT_FOUND", "DLNA device not found");
                return;
            }
            String transport = renderer.avTransportUrl;
            DlnaController.soap(transport, DlnaController.AV_TRANSPORT, "SetAVTransportURI", "InstanceID", "0",
                    "CurrentURI", streamUrl, "CurrentURIMetaData", metadata(title, streamUrl));
            DlnaController.soap(transport, DlnaController.AV_TRANSPORT, "Play", "InstanceID", "0", "Speed", "1");
            if (startPositionTicks != null && startPositionTicks > 0) {
                DlnaController.soap(transport, DlnaController.AV_TRANSPORT, "Seek", "InstanceID", "0", "Unit", "REL_TIME",
                        "Target", SeekTask.time(startPositionTicks));
            }
            controller.avTransportUrl = transport;
            controller.renderingControlUrl = renderer.renderingControlUrl;
            DlnaController.updateState(controller, "connected", renderer.name, null, 4);
            controller.answer(result, null);
        } catch (IOException e) {
            DlnaController.updateState(controller, "error", null, e.getMessage(), 2);
            controller.fail(result, "DLNA_ERROR", e.getMessage());
        }
    }

    /** The DIDL-Lite item a renderer shows for the stream. */
    static String metadata(String title, String streamUrl) {
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"0\" parentID=\"-1\" restricted=\"1\">"
                + "<dc:title>" + DlnaController.escape(title) + "</dc:title><upnp:class>object.item.videoItem</upnp:class>"
                + "<res protocolInfo=\"http-get:*:*:*\">" + DlnaController.escape(streamUrl) + "</res></item></DIDL-Lite>";
    }
}
