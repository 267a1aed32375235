/*
 * Boots the whole application on a random port with an in-memory H2 database, and drives it over
 * HTTP and websockets. A JDK HttpServer on loopback plays both the guest system and the mail
 * service. It answers from GUESTS by path, records each call in CALLS, and takes its auth and mail
 * statuses from two static fields that reset() restores before each test. Tests then check the
 * outside calls, the panel messages, the stored charges and the rendered PDFs. The context and its
 * database are shared, so each test uses its own invoice ids.
 */
package hr.selsano.invoicepreview;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import hr.selsano.invoicepreview.configuration.security.UserDetailsServiceImpl;
import hr.selsano.invoicepreview.configuration.security.UserException;
import hr.selsano.invoicepreview.domain.dto.RacunWithSignature;
import hr.selsano.invoicepreview.service.PublishService;
import hr.selsano.invoicepreview.service.ReportService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.util.ReflectionTestUtils;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.handler.TextWebSocketHandler;

/**
 * The endpoints through the controllers, with the guest system and the mail service answered by the test on loopback.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT, properties = "spring.datasource.url=jdbc:h2:mem:invoicepreview")
@ExtendWith(OutputCaptureExtension.class)
class InvoicePreviewApplicationTests {

    /** A 4x4 PNG with a diagonal line. */
    static final String SIGNATURE = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAYAAACp8Z5+AAAAEklEQVR42mNgYGD4z4AFkCAIAIHCA/3+fW6gAAAAAElFTkSuQmCC";

    /** What the guest system answers, by path; an unknown path gets 404. */
    static final Map<String, String> GUESTS = new ConcurrentHashMap<>();
    /** Each call to the outside services: path, Authorization header and body. */
    static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());
    /**
     * Statuses the fake server returns for /auth and /mail; volatile because the server's threads
     * read what the test thread writes.
     */
    static volatile int authStatus;
    static volatile int mailStatus;
    /**
     * Started in the static initializer, so its port is known when outsideServices registers the
     * URLs for the Spring context.
     */
    static final HttpServer OUTSIDE = outside();

    @LocalServerPort
    int port;

    @Autowired
    UserDetailsServiceImpl userDetailsService;

    @Autowired
    PublishService publishService;

    @Autowired
    ReportService reportService;

    @Autowired
    Gson gson;

    /**
     * Points both guests.url and mail.url at the loopback server, so every outside call lands in
     * CALLS.
     */
    @DynamicPropertySource
    static void outsideServices(final DynamicPropertyRegistry registry) {
        final String url = "http://127.0.0.1:" + OUTSIDE.getAddress().getPort();
        registry.add("guests.url", () -> url);
        registry.add("mail.url", () -> url);
    }

    @BeforeEach
    void reset() {
        // The fake server's state is static and outlives each test, so it is cleared here;
        // invoices stored in the database are not.
        GUESTS.clear();
        CALLS.clear();
        authStatus = 200;
        // 202 still counts as sent, since MailServiceImpl accepts any 2xx.
        mailStatus = 202;
    }

    @Test
    void signInChecksCredentialsFile() throws Exception {
        // Both "Blagajna" here and "blagajna" in the Basic credentials below are accepted.
        assertThat(userDetailsService.loadUserByUsername("Blagajna").getAuthorities())
                .extracting(Object::toString).containsExactly("ROLE_USER");
        assertThrows(UserException.class, () -> userDetailsService.loadUserByUsername("nepoznat"));

        // Only valid credentials pass /api: a wrong password, an unknown user or no header each
        // give 401 from HTTP Basic.
        assertThat(call("GET", "/api/document/charges", null, "blagajna:blagajna123").statusCode()).isEqualTo(200);
        assertThat(call("GET", "/api/document/charges", null, "blagajna:kriva").statusCode()).isEqualTo(401);
        assertThat(call("GET", "/api/document/charges", null, "nepoznat:blagajna123").statusCode()).isEqualTo(401);
        assertThat(call("GET", "/api/document/charges", null, null).statusCode()).isEqualTo(401);
    }

    @Test
    void loginAndPanelRedirectToRoot() throws Exception {
        // Both open paths answer 302 with a Location ending in /, even without credentials.
        for (String path : List.of("/login", "/panel")) {
            final HttpResponse<String> response = call("GET", path, null, null);
            assertThat(response.statusCode()).isEqualTo(302);
            assertThat(response.headers().firstValue("Location")).hasValueSatisfying(l -> assertThat(l).endsWith("/"));
        }
    }

    @Test
    void panelRelaysTextToEveryPanel() throws Exception {
        final Panel first = new Panel();
        final Panel second = new Panel();
        first.session.sendMessage(new TextMessage("bok"));
        assertThat(second.next()).isEqualTo("bok");
        // The first panel got the ready text that the second sent while connecting, then its own
        // bok, so relaying includes the sender.
        assertThat(List.of(first.next(), first.next())).containsExactly("spreman", "bok");

        // texts that both panels send at once, while other panels connect and leave, all reach each panel
        IntStream.range(0, 200).parallel().forEach(i -> {
            try {
                // Every tenth iteration opens and closes a throwaway panel, so the relay's set of
                // sessions changes while messages flow.
                if (i % 10 == 0) {
                    new StandardWebSocketClient().doHandshake(new TextWebSocketHandler(), "ws://localhost:" + port + "/panel/websocket").get().close();
                }
                final Panel from = i % 2 == 0 ? first : second;
                // Sends on one session are serialized here, because the standard websocket session
                // does not allow concurrent sends.
                synchronized (from.session) {
                    from.session.sendMessage(new TextMessage("t"));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Each panel must see all 200 texts, its own 100 and the other's 100; a lost one times out
        // in next().
        for (int i = 0; i < 200; i++) {
            assertThat(List.of(first.next(), second.next())).containsOnly("t");
        }
    }

    @Test
    void previewReachesPanelsAndIsEchoed() throws Exception {
        final Panel panel = new Panel();
        // The echo carries redniBrojRacuna, while the panel gets the same invoice as JSON with
        // idRacuna.
        final HttpResponse<String> response = call("POST", "/api/document/preview", racun(31, "R-31", ""));
        assertThat(json(response.body()).get("redniBrojRacuna").getAsString()).isEqualTo("1-31");
        assertThat(json(panel.next()).get("idRacuna").getAsLong()).isEqualTo(31);

        // a closed publishing session is opened again
        ((WebSocketSession) ReflectionTestUtils.getField(publishService, "session")).close();
        // Reflection reaches the private session field, so the reconnect in publish is exercised
        // without restarting anything.
        call("POST", "/api/document/preview", racun(32, "R-31", ""));
        assertThat(json(panel.next()).get("idRacuna").getAsLong()).isEqualTo(32);
    }

    @Test
    void removedPreviewCarriesOnlyItsId() throws Exception {
        final Panel panel = new Panel();
        // The delete answers with the plain text deleted.
        assertThat(call("DELETE", "/api/document/preview/41", null).body()).isEqualTo("deleted");
        final JsonObject racun = json(panel.next());
        assertThat(racun.get("id").getAsLong()).isEqualTo(41);
        // Only the id travels; the invoice number arrives as JSON null.
        assertThat(racun.get("redniBrojRacuna").isJsonNull()).isTrue();
    }

    @Test
    void chargeOfDigitalGuestIsStoredAndMailed() throws Exception {
        // Keyed by the fake server's path; members such as ConfirmationNo are the ones Gost is
        // parsed from, as the stored confirmationNumber C-51 below shows.
        GUESTS.put("/reservations/R-51", "{\"email\": \"ana@gost.hr\", \"firstName\": \"Ana\", \"senderMail\": \"hotel@hotel.hr\","
                + " \"ConfirmationNo\": \"C-51\", \"DigitalniRacun\": true}");

        assertThat(call("POST", "/api/document/send", racun(51, "R-51", "")).body()).contains("\"invoiceSentToMail\": true");

        // Three outside calls in order: the guest lookup with the card number, the token request,
        // then the mail.
        assertThat(CALLS.get(0)).startsWith("/reservations/R-51").contains("\"oznakaKartice\": \"K-1\"");
        assertThat(CALLS.get(1)).startsWith("/auth").contains("\"userName\"", "\"password\"");
        // A recorded call is path, header and body, so the body starts at the first brace.
        final JsonObject mail = json(CALLS.get(2).substring(CALLS.get(2).indexOf('{')));
        // token-1 is the fake /auth answer, sent back as the bearer token.
        assertThat(CALLS.get(2)).startsWith("/mail Bearer token-1");
        assertThat(mail.get("to").toString()).isEqualTo("[\"ana@gost.hr\"]");
        // from is the guest's senderMail, not the configured mail.sender.
        assertThat(mail.get("from").getAsString()).isEqualTo("hotel@hotel.hr");
        final JsonObject attachment = mail.getAsJsonArray("attachments").get(0).getAsJsonObject();
        // rbr 1-51 names the report, hence the file name.
        assertThat(attachment.get("name").getAsString()).isEqualTo("racun1-51.pdf");
        assertThat(attachment.get("contentType").getAsString()).isEqualTo("application/pdf");
        // Decodes only the first four bytes to check that the attachment is a real PDF.
        assertThat(new String(Base64.getDecoder().decode(attachment.get("contentBytes").getAsString()), 0, 4,
                StandardCharsets.ISO_8859_1)).isEqualTo("%PDF");

        // The stored row keeps the data merged in from the guest system.
        final JsonObject stored = charges("/api/document/guests/R-51/charges").get(0).getAsJsonObject();
        assertThat(stored.get("confirmationNumber").getAsString()).isEqualTo("C-51");
        assertThat(stored.get("mail").getAsString()).isEqualTo("ana@gost.hr");
    }

    @Test
    void chargeNeedingSignatureGoesToPanelNotToMail() throws Exception {
        GUESTS.put("/reservations/R-52", "{\"email\": \"iva@gost.hr\", \"DigitalniRacun\": true}");
        final Panel panel = new Panel();

        // potpisRequired sends the charge to the panel; isPredracun is sent as true so that its
        // clearing can be checked.
        final String body = call("POST", "/api/document/send", racun(52, "R-52", ", \"potpisRequired\": true, \"isPredracun\": true")).body();

        assertThat(body).contains("\"invoiceSentToMail\": false");
        final JsonObject shown = json(panel.next());
        assertThat(shown.get("isPredracun").getAsBoolean()).isFalse();
        assertThat(shown.get("mail").getAsString()).isEqualTo("iva@gost.hr");
        // Only the guest lookup was called, and nothing was stored for this guest.
        assertThat(CALLS).hasSize(1);
        assertThat(charges("/api/document/guests/R-52/charges")).isEmpty();
    }

    @Test
    void chargeIsNotMailedWithoutAddressOrWhenRefused() throws Exception {
        // unknown guest: no address, no call to the mail service
        assertThat(call("POST", "/api/document/send", racun(53, "R-53", "")).body()).contains("\"invoiceSentToMail\": false");
        // the guest wants no digital invoice
        GUESTS.put("/reservations/R-54", "{\"email\": \"ivo@gost.hr\", \"DigitalniRacun\": false}");
        assertThat(call("POST", "/api/document/send", racun(54, "R-54", "")).body()).contains("\"invoiceSentToMail\": false");
        // Neither case reached /auth or /mail, yet the charge of the guest without digital
        // invoices is still stored.
        assertThat(CALLS).allMatch(c -> c.startsWith("/reservations/"));
        assertThat(charges("/api/document/guests/R-54/charges")).hasSize(1);

        GUESTS.put("/reservations/R-55", "{\"email\": \"eva@gost.hr\", \"DigitalniRacun\": true}");
        // A refused token stops the flow before any call to /mail.
        authStatus = 401;
        assertThat(call("POST", "/api/document/send", racun(55, "R-55", "")).body()).contains("\"invoiceSentToMail\": false");
        assertThat(CALLS).noneMatch(c -> c.startsWith("/mail"));
        authStatus = 200;
        // With a valid token but a 500 from /mail, the mail is attempted yet reported as not sent.
        mailStatus = 500;
        assertThat(call("POST", "/api/document/send", racun(56, "R-55", "")).body()).contains("\"invoiceSentToMail\": false");
        assertThat(CALLS).anyMatch(c -> c.startsWith("/mail"));
    }

    @Test
    void signedInvoiceIsStoredListedAndMailed() throws Exception {
        // Sent through the signing endpoint with a signature, a tip of 2.00 and an address.
        final String signed = racun(61, "R-61", ", \"signature\": \"" + SIGNATURE + "\", \"napojnica\": 2.00, \"mail\": \"mia@gost.hr\"");
        assertThat(call("POST", "/api/document", signed).body()).isEqualTo("success");

        final JsonObject stored = findCharge(charges("/api/document/charges"), 61);
        // The signature comes back as the same Base64 text, rebuilt from the stored bytes.
        assertThat(stored.get("signature").getAsString()).isEqualTo(SIGNATURE);
        assertThat(stored.get("potpisExists").getAsBoolean()).isTrue();
        assertThat(stored.get("napojnica").getAsBigDecimal()).isEqualByComparingTo("2");
        // Call 0 is /auth, so the mail is call 1; no guest lookup happens on this path.
        assertThat(CALLS.get(1)).startsWith("/mail").contains("mia@gost.hr");

        call("POST", "/api/document", racun(62, "R-61", ""));
        // An unsigned invoice reports potpisExists false; with no mail address nothing more is
        // called, so CALLS still has two entries.
        assertThat(findCharge(charges("/api/document/charges"), 62).get("potpisExists").getAsBoolean()).isFalse();
        assertThat(CALLS).hasSize(2);
    }

    @Test
    void printGivesPdfOfStoredInvoice() throws Exception {
        call("POST", "/api/document", racun(71, "R-71", ", \"signature\": \"" + SIGNATURE + "\", \"napojnica\": 3"));
        // Served inline as a PDF named after rbr.
        final HttpResponse<String> pdf = call("GET", "/api/document/print/71", null);
        assertThat(pdf.headers().firstValue("Content-Type")).hasValue("application/pdf");
        assertThat(pdf.headers().firstValue("Content-Disposition")).hasValue("inline; filename=racun1-71.pdf;");
        assertThat(pdf.body()).startsWith("%PDF").endsWith("%%EOF\n");
        // An id that was never stored gives 404.
        assertThat(call("GET", "/api/document/print/79", null).statusCode()).isEqualTo(404);
    }

    @Test
    void reportAddsTipLineOnlyAboveZero() throws Exception {
        // Built straight from JSON and handed to the report service without storing.
        final RacunWithSignature withTip = gson.fromJson(racun(72, "R-72", ", \"napojnica\": 3"), RacunWithSignature.class);
        assertThat(reportService.getRacun(withTip).getName()).isEqualTo("1-72");
        assertThat(withTip.getStavke()).extracting("naziv").containsExactly("Kava", "Napojnica");
        // A total of 10 plus a tip of 3 gives 13, and the racun object itself now holds the
        // Napojnica item.
        assertThat(withTip.getTotal()).isEqualByComparingTo("13");

        final RacunWithSignature noTip = gson.fromJson(racun(73, "R-72", ""), RacunWithSignature.class);
        reportService.getRacun(noTip);
        assertThat(noTip.getStavke()).extracting("naziv").containsExactly("Kava");
        // Without a tip, items and total are untouched.
        assertThat(noTip.getTotal()).isEqualByComparingTo(BigDecimal.TEN);
    }

    @Test
    void resendGoesToGuestsCurrentMail() throws Exception {
        call("POST", "/api/document", racun(81, "R-81", ", \"confirmationNumber\": \"C-81\", \"mail\": \"stari@gost.hr\""));
        // Cleared so the indexes below count from the resend.
        CALLS.clear();
        GUESTS.put("/guests", "{\"email\": \"novi@gost.hr\"}");

        assertThat(call("GET", "/api/document/racun/81/send", null).body()).isEqualTo("poslano");
        // The lookup body is compact JSON, hence no spaces after the colons.
        assertThat(CALLS.get(0)).startsWith("/guests").contains("\"confirmationNumber\":\"C-81\"", "\"gostId\":\"R-81\"");
        // Index 2 because /auth is call 1.
        assertThat(CALLS.get(2)).startsWith("/mail").contains("novi@gost.hr").doesNotContain("stari@gost.hr");
    }

    @Test
    void mailCheckReturnsToken() throws Exception {
        assertThat(call("GET", "/api/document/test", null).body()).isEqualTo("token-1");
        authStatus = 401;
        // A refused token comes back as an empty body.
        assertThat(call("GET", "/api/document/test", null).body()).isEmpty();
    }

    @Test
    void guestSeesOnlyOwnCharges() throws Exception {
        call("POST", "/api/document", racun(91, "R-91", ", \"signature\": \"" + SIGNATURE + "\""));
        call("POST", "/api/document", racun(92, "R-92", ""));

        final JsonArray own = charges("/api/document/guests/R-91/charges");
        assertThat(own).hasSize(1);
        assertThat(own.get(0).getAsJsonObject().get("id").getAsLong()).isEqualTo(91);
        assertThat(own.get(0).getAsJsonObject().get("potpisExists").getAsBoolean()).isTrue();
        // The guest listing flags the signature but omits its data.
        assertThat(own.get(0).getAsJsonObject().has("signature")).isFalse();

        assertThat(call("GET", "/api/document/guests/R-91/charges/91", null).body()).startsWith("%PDF");
        // An invoice of another guest gives 404 even when asked for by its own id.
        assertThat(call("GET", "/api/document/guests/R-91/charges/92", null).statusCode()).isEqualTo(404);
    }

    @Test
    void callsAreLogged(final CapturedOutput output) throws Exception {
        call("POST", "/api/document/send", racun(95, "R-95", ""));
        // The incoming request and its body, the outgoing lookup and its 404, and the final
        // response status all appear on stdout.
        assertThat(output.getOut()).contains("REQUEST: [ POST ] /api/document/send", "\"idRacuna\": 95",
                "REQUEST: [ POST ] " + "http://127.0.0.1:" + OUTSIDE.getAddress().getPort() + "/reservations/R-95",
                "/reservations/R-95[404]", "RESPONSE: [ POST ] /api/document/send[200]");
    }

    /** An invoice of one item for 10.00 of guest gostId, with more JSON members added at its end. */
    static String racun(final long idRacuna, final String gostId, final String more) {
        // The last %s is spliced in before the closing brace, so more must be empty or start with
        // a comma; totalIznos 10.00 matches 4 × 2.50 and a base of 8.00 plus 2.00 tax.
        return String.format("{\"idRacuna\": %d, \"redniBrojRacuna\": \"1-%d\", \"brojIspisa\": 0, \"reservationId\": \"%s\","
                + " \"brojKartice\": \"K-1\", \"totalIznos\": 10.00, \"zki\": \"zki\", \"jir\": \"jir\", \"qrCode\": \"qr-%d\","
                + " \"stavke\": [{\"naziv\": \"Kava\", \"kolicina\": 4, \"cijena\": 2.50, \"popust\": 0, \"iznos\": 10.00}],"
                + " \"porezi\": [{\"naziv\": \"PDV\", \"stopa\": 25, \"osnovica\": 8.00, \"iznos\": 2.00}]%s}",
                idRacuna, idRacuna, gostId, idRacuna, more);
    }

    HttpResponse<String> call(final String method, final String path, final String json) throws Exception {
        // Defaults to valid Basic credentials.
        return call(method, path, json, "blagajna:blagajna123");
    }

    HttpResponse<String> call(final String method, final String path, final String json, final String user) throws Exception {
        final HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
                .header("Content-Type", "application/json");
        // A null user sends no Authorization header at all.
        if (user != null) {
            request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(user.getBytes(StandardCharsets.UTF_8)));
        }
        // ISO-8859-1 maps every byte to one char, so PDF bodies can be checked by their leading
        // bytes.
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.ISO_8859_1));
    }

    JsonArray charges(final String path) throws Exception {
        return JsonParser.parseString(call("GET", path, null).body()).getAsJsonArray();
    }

    static JsonObject findCharge(final JsonArray charges, final long idRacuna) {
        for (int i = 0; i < charges.size(); i++) {
            // Searched by idRacuna because the full listing holds charges from every test in the
            // shared database.
            if (charges.get(i).getAsJsonObject().get("idRacuna").getAsLong() == idRacuna) {
                return charges.get(i).getAsJsonObject();
            }
        }
        throw new AssertionError("no charge " + idRacuna);
    }

    static JsonObject json(final String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** A websocket client of /panel, connected once it receives what it sends. */
    class Panel {
        /**
         * Filled by the websocket handler's thread and drained by next().
         */
        final BlockingQueue<String> messages = new LinkedBlockingQueue<>();
        final WebSocketSession session;

        Panel() throws Exception {
            session = new StandardWebSocketClient().doHandshake(new TextWebSocketHandler() {
                @Override
                protected void handleTextMessage(final WebSocketSession session, final TextMessage message) {
                    messages.add(message.getPayload());
                }
            }, "ws://localhost:" + port + "/panel/websocket").get();
            // Sending spreman and waiting for its echo shows the panel is registered, since the
            // relay includes the sender.
            session.sendMessage(new TextMessage("spreman"));
            while (!"spreman".equals(next())) {
                // an earlier message
            }
        }

        String next() throws InterruptedException {
            // Waits up to 10 seconds, so a missing message fails the test instead of blocking it.
            final String message = messages.poll(10, TimeUnit.SECONDS);
            assertThat(message).as("a panel message").isNotNull();
            return message;
        }
    }

    static HttpServer outside() {
        try {
            // Port 0 lets the system pick a free port on loopback.
            final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                final String path = exchange.getRequestURI().getPath();
                CALLS.add(path + " " + exchange.getRequestHeaders().getFirst("Authorization") + " "
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                // /auth always answers token-1; other paths answer from GUESTS, or empty if
                // unknown.
                final String answer = path.equals("/auth") ? "token-1" : GUESTS.getOrDefault(path, "");
                // For example, /reservations/R-53 with no entry gives 404, and /mail gives
                // mailStatus.
                final int status = path.equals("/auth") ? authStatus : path.equals("/mail") ? mailStatus
                        : GUESTS.containsKey(path) ? 200 : 404;
                final byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                // -1 tells HttpServer there is no response body, which empty answers need.
                exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
                // Closing the exchange ends the response.
                exchange.close();
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
