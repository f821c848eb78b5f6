package stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the contact form's service: "contact" keeps each message that comes with a name, a
 * valid email and a text, in memory while the server runs.
 */
final class Contact {
    private final List<Map<String, String>> messages = new ArrayList<>();

    static void install(StubServer server) {
        server.services.put("contact", new Contact()::receive);
    }

    /** name, email, message: "OK|text to show". */
    private String receive(Map<String, String> params) {
        String email = params.getOrDefault("email", "").trim();
        if (params.getOrDefault("name", "").trim().isEmpty() || email.isEmpty()
                || params.getOrDefault("message", "").trim().isEmpty()) {
            return "Name, email and message are required.";
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "This email is not valid.";
        }
        messages.add(params);
        return "OK|Thank you! Your message number " + messages.size() + " was received.";
    }
}
