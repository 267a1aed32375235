// Stand-in for the mail-sending service, for invoicepreview's MailServiceImpl.
// POST /auth with {"userName", "password"} answers a new token (plain text) for the configured user and
// password only, 401 otherwise. POST /mail with "Authorization: Bearer <token>" and a JSON mail is accepted
// (202) only with a token it issued: the mail is written to the folder as <n>.json and its first attachment's
// contentBytes as <n>.pdf; any other call gets 401.
// Run from the project root: java stubs/MailServer.java [port, default 8082] [user] [password] [folder, default stubs/mails]
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MailServer {

    public static void main(final String[] args) throws Exception {
        final int port = args.length > 0 ? Integer.parseInt(args[0]) : 8082;
        final String user = args.length > 1 ? args[1] : "invoicepreview";
        final String password = args.length > 2 ? args[2] : "mailpass";
        final Path folder = Files.createDirectories(Path.of(args.length > 3 ? args[3] : "stubs/mails"));
        final Set<String> tokens = ConcurrentHashMap.newKeySet();
        final AtomicInteger count = new AtomicInteger();

        final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            final String path = exchange.getRequestURI().getPath();
            final String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            int status = 401;
            String answer = "refused";
            if (path.equals("/auth") && user.equals(field(body, "userName")) && password.equals(field(body, "password"))) {
                answer = UUID.randomUUID().toString();
                tokens.add(answer);
                status = 200;
            } else if (path.equals("/mail") && tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
                final int n = count.incrementAndGet();
                Files.writeString(folder.resolve(n + ".json"), body);
                final String pdf = field(body, "contentBytes");
                if (pdf != null) {
                    Files.write(folder.resolve(n + ".pdf"), Base64.getDecoder().decode(pdf.replace("\\u003d", "=")));
                }
                answer = "accepted as " + n;
                status = 202;
            }
            final byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.out.println("Mail service stand-in on http://localhost:" + port + ", mails go to " + folder);
    }

    private static String field(final String json, final String name) {
        final Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }
}
