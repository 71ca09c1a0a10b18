// Part of the backend stand-in (see BackendServer): the usage-tracking server under the settings'
// uploadFlumeServerUrl_https ({base}/flume/). It keeps every report it receives.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackingApi {

    /** One report: the path after /flume/ and its JSON body. */
    public static class Report {
        public final String path;
        public final JsonObject body;

        Report(String path, JsonObject body) {
            this.path = path;
            this.body = body;
        }
    }

    private final BackendServer server;
    private final List<Report> reports = Collections.synchronizedList(new ArrayList<>());
    /** The returnCode the server answers with; 0 is success. */
    public volatile int returnCode;

    public TrackingApi(BackendServer server) {
        this.server = server;
    }

    public void register() {
        server.tracking = this;
        server.route("/flume/v3/info/", this::report);
        server.route("/flume/v3/sysInfo/", this::report);
        server.route("/flume/v3/applist", this::report);
    }

    private Object report(BackendServer.Request request) {
        reports.add(new Report(request.path.substring("/flume/".length()),
                new JsonParser().parse(request.bodyText()).getAsJsonObject()));
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", returnCode);
        reply.addProperty("message", returnCode == 0 ? "ok" : "rejected");
        return reply.toString();
    }

    /** Reports received at a path (e.g. "v3/info/click"), in order. */
    public List<JsonObject> received(String path) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (reports) {
            for (Report report : reports) {
                if (report.path.equals(path)) {
                    out.add(report.body);
                }
            }
        }
        return out;
    }
}
