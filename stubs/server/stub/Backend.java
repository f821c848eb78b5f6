package stub;

/** The backend's services on the stand-in (see StubServer): each keeps its state in memory. */
final class Backend {

    static void install(StubServer server) {
    }
}
