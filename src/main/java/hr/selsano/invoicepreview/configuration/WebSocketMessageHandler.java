/*
 * Relays each text message from any connected client to every open session, including the sender.
 * Sessions are added on connect and removed on close. The list is a CopyOnWriteArrayList, so the
 * relay loop can iterate while other threads connect or disconnect without a
 * ConcurrentModificationException.
 */
package hr.selsano.invoicepreview.configuration;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.stereotype.Service;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.handler.TextWebSocketHandler;

@Service
public class WebSocketMessageHandler extends TextWebSocketHandler {

    final List<WebSocketSession> webSocketSessions;

    public WebSocketMessageHandler() {
        webSocketSessions = new CopyOnWriteArrayList<>();
    }

    @Override
    public void afterConnectionEstablished(final WebSocketSession session) throws Exception {
        webSocketSessions.add(session);
    }

    @Override
    protected void handleTextMessage(final WebSocketSession session, final TextMessage message) throws Exception {
        for (WebSocketSession webSocketSession : webSocketSessions) {
            // Locking each session makes concurrent relays to the same session take turns. A
            // WebSocketSession should not be written from two threads at once.
            synchronized (webSocketSession) {
                try {
                    webSocketSession.sendMessage(message);
                } catch (IOException | IllegalStateException e) {
                    // that panel left while the message was relayed; the others still get it
                }
            }
        }
    }

    @Override
    public void afterConnectionClosed(final WebSocketSession session, final CloseStatus status) throws Exception {
        webSocketSessions.remove(session);
        // Prints the number of sessions still open to standard output.
        System.out.println(webSocketSessions.size());
    }
}
