package standins;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the reader platform (a server that can't be had here), on loopback at the port of
 * the settings' platform URL. It takes analytics batches (POST /analytics/APP_ID, a JSON object)
 * and test-device registrations (POST /devices/APP_ID/UUID), and keeps what it received.
 */
public class PlatformServer extends StandInServer {

    /** Each batch received, as "APP_ID JSON". */
    public final List<String> batches = new CopyOnWriteArrayList<>();
    /** Each registration received, as "APP_ID/UUID". */
    public final List<String> testDevices = new CopyOnWriteArrayList<>();

    public PlatformServer(int port) throws IOException {
        super(port);
    }

    @Override
    protected void handle(HttpExchange exchange, String path, Map<String, String> parameters, String body) throws IOException {
        String[] parts = path.split("/");
        if ("POST".equals(exchange.getRequestMethod()) && parts.length == 3 && parts[1].equals("analytics")) {
            batches.add(parts[2] + " " + body);
        } else if ("POST".equals(exchange.getRequestMethod()) && parts.length == 4 && parts[1].equals("devices")) {
            testDevices.add(parts[2] + "/" + parts[3]);
        } else {
            respond(exchange, 404, "application/json", "{\"error\":\"not found\"}");
            return;
        }
        respond(exchange, 200, "application/json", "{\"status\":\"ok\"}");
    }
}
