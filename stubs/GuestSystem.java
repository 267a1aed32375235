// Stand-in for the hotel's guest system, for invoicepreview's RequestServiceImpl and OperaGuestsServiceImpl.
// POST /reservations/{reservationId} (body {"oznakaKartice", "oznakaRezervacije"}) answers the guest of that
// reservation or card; POST /guests (body {"confirmationNumber", "gostId"}) the guest with that confirmation
// number and reservation. Guests are read at each call from a data file (default stubs/guests.csv); an
// unknown guest gets 404.
// Run from the project root: java stubs/GuestSystem.java [port, default 8081] [data file]
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GuestSystem {

    public static void main(final String[] args) throws Exception {
        final int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        final Path data = Path.of(args.length > 1 ? args[1] : "stubs/guests.csv");
        final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            final String path = exchange.getRequestURI().getPath();
            final List<String> lines = Files.readAllLines(data);
            final String[] header = lines.get(0).split(";");
            String answer = null;
            for (String line : lines.subList(1, lines.size())) {
                final String[] guest = line.split(";", -1);
                final boolean match = path.startsWith("/reservations/")
                        ? guest[0].equals(path.substring("/reservations/".length())) || guest[1].equals(field(body, "oznakaKartice"))
                        : guest[2].equals(field(body, "confirmationNumber")) && guest[0].equals(field(body, "gostId"));
                if (match) {
                    final StringBuilder json = new StringBuilder("{");
                    for (int i = 0; i < header.length; i++) {
                        json.append(i == 0 ? "" : ", ").append('"').append(header[i]).append("\": \"").append(guest[i]).append('"');
                    }
                    answer = json.append('}').toString();
                    break;
                }
            }
            final byte[] bytes = (answer != null ? answer : "{\"error\": \"guest not found\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(answer != null ? 200 : 404, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("Guest system stand-in on http://localhost:" + port + ", guests from " + data);
    }

    private static String field(final String json, final String name) {
        final Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }
}
