// Part of the backend stand-in (see BackendServer): the H5 pages the settings' URLs name ({base}/h5/NAME.html),
// the common scripts they load (/h5/js/all.built.min.js, cms.min.js, which the app also caches), their images
// (/h5/img/NAME.png) and the Weex bundle of the order-evaluation page (/weex/NAME.js). The files live under
// stubs/server/web/ at the same paths.
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

class WebApi {

    private final BackendServer server;

    WebApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("/h5/", this::file);
        server.route("/h5/js/", this::file);
        server.route("/h5/img/", this::file);
        server.route("/weex/", this::file);
    }

    /** The file at the request's path, with its Last-Modified (304 when If-Modified-Since is not older); a page
     *  that doesn't exist is answered 404 with a "找不到网页" page. */
    private Object file(BackendServer.Request r) throws IOException {
        Path file = BackendServer.home().resolve("web").resolve(r.path.substring(1)).normalize();
        if (!file.startsWith(BackendServer.home().resolve("web")) || !Files.isRegularFile(file)) {
            return new BackendServer.Raw(404, "text/html; charset=utf-8",
                    ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>404 找不到网页</title></head>"
                    + "<body><p>找不到网页：" + r.path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        // Whole seconds, as HTTP dates carry them.
        long modified = Files.getLastModifiedTime(file).toMillis() / 1000 * 1000;
        String lastModified = DateTimeFormatter.RFC_1123_DATE_TIME.format(
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(modified), ZoneOffset.UTC));
        String since = r.headers.get("if-modified-since");
        if (since != null && !since.isEmpty()) {
            try {
                if (ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli() >= modified) {
                    return new BackendServer.Raw(304, "text/plain", new byte[0]).header("Last-Modified", lastModified);
                }
            } catch (DateTimeParseException e) {
                // not a date: send the file
            }
        }
        String type = r.path.endsWith(".html") ? "text/html; charset=utf-8"
                : r.path.endsWith(".js") ? "application/javascript; charset=utf-8" : "application/octet-stream";
        return new BackendServer.Raw(200, type, Files.readAllBytes(file)).header("Last-Modified", lastModified);
    }
}
