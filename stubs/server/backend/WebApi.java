// Part of the backend stand-in (see BackendServer): the H5 pages the settings' URLs name ({base}/h5/NAME.html),
// the common scripts they load (/h5/js/all.built.min.js, cms.min.js, which the app also caches), their images
// (/h5/img/NAME.png) and the Weex bundle of the order-evaluation page (/weex/NAME.js). The files live under
// stubs/server/web/ at the same paths.
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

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

    /** The file at the request's path; a page that doesn't exist is answered with a "找不到网页" page. */
    private Object file(BackendServer.Request r) throws IOException {
        Path file = BackendServer.home().resolve("web").resolve(r.path.substring(1)).normalize();
        if (!file.startsWith(BackendServer.home().resolve("web")) || !Files.isRegularFile(file)) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>404 找不到网页</title></head>"
                    + "<body><p>找不到网页：" + r.path + "</p></body></html>";
        }
        byte[] bytes = Files.readAllBytes(file);
        return r.path.endsWith(".html") ? new String(bytes, StandardCharsets.UTF_8) : bytes;
    }
}
