/*
 * Keeps one client websocket session to this application's own panel endpoint on localhost, and
 * sends each published Racun over it as Gson JSON text. The session is opened lazily and reopened
 * whenever publish finds it closed. Both methods are synchronized on this object, so concurrent
 * publishers share one session and their sends do not overlap.
 */
package hr.selsano.invoicepreview.service.impl;

import com.google.gson.Gson;

import hr.selsano.invoicepreview.domain.dto.Racun;
import hr.selsano.invoicepreview.service.PublishService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.ExecutionException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.handler.TextWebSocketHandler;

/**
 * Publishes invoices to the panels through its own websocket session to /panel, which
 * WebSocketMessageHandler relays to every connected panel.
 */
@Service
public class PublishServiceImpl implements PublishService {

    private final Gson gson;
    private final Environment environment;
    private final int maxSessions;

    /**
     * Shared by all callers and guarded by this object's lock; it is null until the first publish.
     */
    private WebSocketSession session;

    public PublishServiceImpl(final Gson gson, final Environment environment,
                              @Value("${panel.max-sessions}") final int maxSessions) {
        this.gson = gson;
        this.environment = environment;
        this.maxSessions = maxSessions;
    }

    @Override
    public synchronized void publish(final Racun racun) {
        if (session == null || !session.isOpen()) {
            initSocketConnection();
        }
        try {
            session.sendMessage(new TextMessage(gson.toJson(racun)));
        } catch (IOException e) {
            // Send failures reach the caller as unchecked exceptions; a closed session is reopened
            // only on the next publish.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public synchronized void initSocketConnection() {
        // local.server.port is the port the embedded server actually listens on, so a random port
        // works too.
        final String url = "ws://localhost:" + environment.getProperty("local.server.port") + "/panel/websocket";
        try {
            // Blocks until the handshake completes; the plain TextWebSocketHandler ignores
            // whatever the panel sends back. A failed handshake leaves the old session field in
            // place.
            session = new StandardWebSocketClient().doHandshake(new TextWebSocketHandler(), url).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException("No websocket connection to " + url, e);
        }
    }

    @Override
    public int getMaxSessions() {
        return maxSessions;
    }
}
