package standins;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for a project's entitlements server, a sign-in service that can't be had here, on
 * loopback at url() + "/entitlements". The action is the "do" parameter or the last path segment:
 * signin_form serves the sign-in form (it submits do=signin, username and password), signin checks
 * the accounts it was started with and answers {"token": ...} or {"error": ...}, and
 * signin_succeeded and signin_error serve their pages.
 */
public class EntitlementsServer extends StandInServer {

    private final Map<String, String> accounts;

    /** accounts maps each username to its password. */
    public EntitlementsServer(Map<String, String> accounts) throws IOException {
        super(0);
        this.accounts = accounts;
    }

    public String entitlementsUrl() {
        return url() + "/entitlements";
    }

    @Override
    protected void handle(HttpExchange exchange, String path, Map<String, String> parameters, String body) throws IOException {
        String action = parameters.getOrDefault("do", path.substring(path.lastIndexOf('/') + 1));
        switch (action) {
            case "signin_form":
                respond(exchange, 200, "text/html", page("Sign in", "<form method=\"get\" action=\"" + entitlementsUrl() + "\">"
                        + "<input type=\"hidden\" name=\"do\" value=\"signin\">"
                        + "<input name=\"username\" placeholder=\"Username\">"
                        + "<input name=\"password\" type=\"password\" placeholder=\"Password\">"
                        + "<button type=\"submit\">Sign in</button></form>"));
                break;
            case "signin":
                String password = parameters.getOrDefault("password", "");
                if (password.isEmpty()) {
                    respond(exchange, 401, "application/json", "{\"error\":\"Please enter your password\"}");
                } else if (password.equals(accounts.get(parameters.get("username")))) {
                    respond(exchange, 200, "application/json", "{\"token\":\"" + UUID.randomUUID() + "\"}");
                } else {
                    respond(exchange, 401, "application/json", "{\"error\":\"Unknown username or password\"}");
                }
                break;
            case "signin_succeeded":
                respond(exchange, 200, "text/html", page("Signed in", "<p>You are signed in.</p>"));
                break;
            case "signin_error":
                respond(exchange, 200, "text/html", page("Sign-in failed", "<p>" + escape(parameters.getOrDefault("error", "")) + "</p>"));
                break;
            default:
                respond(exchange, 404, "text/html", page("Not found", ""));
        }
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
