/*
 * Runs NetworkClient against a local GameServer that reads a ranking file written to a temporary
 * folder. Each exchange starts the client and joins its private thread for up to ten seconds. The
 * tests check the final state, the rank and the six names and scores for ranking modes 0 and 1,
 * the point deduction in mode 2, and state 4 when no server answers.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NetworkClientTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private GameServer server;

    @BeforeClass
    public static void startHost() {
        Phone.start("Phone");
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private NetworkClient client(String ranking, int mode) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), ranking.getBytes("UTF-8"));
        // Port 0 lets the server choose a free port, which port() reads back.
        server = new GameServer(0, file.getPath());
        NetworkClient client = new NetworkClient("127.0.0.1", server.port());
        client.mode = mode;
        return client;
    }

    /** Starts the exchange and waits for its thread to end. */
    private static void exchange(NetworkClient client) throws Exception {
        client.start();
        // The client's thread field is private, so reflection reaches it in order to join it.
        Field thread = NetworkClient.class.getDeclaredField("thread");
        thread.setAccessible(true);
        ((Thread) thread.get(client)).join(10000);
    }

    @Test
    public void rankingAtOnce() throws Exception {
        NetworkClient client = client("me 50\nann 90\nbob 70\n", 1);
        exchange(client);
        assertEquals(7, client.state);
        // 50 is below 90 and 70, so the member ranks 3rd.
        assertEquals(3, client.rank);
        assertEquals(50, client.fieldIndex);
        // The top five are padded with NO DATA and 0, and the member's own name comes last with a
        // score slot of 0.
        assertArrayEquals(new String[] {"ann", "bob", "me", "NO DATA", "NO DATA", "me"}, client.resultFields);
        assertArrayEquals(new int[] {90, 70, 50, 0, 0, 0}, client.pointValues);
    }

    @Test
    public void rankingAfterOkAndNotMember() throws Exception {
        NetworkClient client = client("me 10\na 40\nb 30\nc 30\nd 20\ne 15\n", 0);
        exchange(client);
        assertEquals(7, client.state);
        // 40, 30, 30, 20 and 15 all beat 10, so the member ranks 6th even though the two 30s share
        // a place.
        assertEquals(6, client.rank);
        assertArrayEquals(new String[] {"a", "b", "c", "d", "e", "me"}, client.resultFields);
        assertArrayEquals(new int[] {40, 30, 30, 20, 15, 0}, client.pointValues);
        server.stop();

        client = client("", 0);
        exchange(client);
        // An empty ranking file gives NOT_MEMBER, which ends in the same state 4 as a missing
        // server.
        assertEquals(4, client.state);
    }

    @Test
    public void pointsAreDeductedOnlyWhenPaidFor() throws Exception {
        NetworkClient client = client("", 2);
        client.pending = 30;
        exchange(client);
        // A balance of 0 cannot cover 30, so the result is 2 and nothing is deducted.
        assertEquals(2, client.pointResult);
        assertEquals(0, client.networkPoint);
        assertEquals(0, server.balance());

        server.setBalance(100);
        // The same client runs again after the balance is set to 100, and both sides end at 100 -
        // 30 = 70.
        exchange(client);
        assertEquals(1, client.pointResult);
        assertEquals(70, client.networkPoint);
        assertEquals(70, server.balance());
    }

    @Test
    public void noServerGivesState4() throws Exception {
        int port;
        // Opening and closing a socket finds a port where nothing listens.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        NetworkClient client = new NetworkClient("127.0.0.1", port);
        client.mode = 1;
        exchange(client);
        assertEquals(4, client.state);
    }
}
