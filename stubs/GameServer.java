/*
 * Stand-in for the game's ranking and point server, which cannot be had here. It listens on
 * 127.0.0.1 at the port given to it and answers NetworkClient's GET /MODE/STEP/PENDING:
 * - ranking (mode 0: "OK" for a member, then the ranking; mode 1: the ranking at once), computed
 *   from a ranking file of a name and a score a line, its first line being this phone's member;
 *   "NOT_MEMBER" where the file is empty;
 * - points (mode 2), a billing stand-in: the first reply is the member's balance of bought gold,
 *   which starts at 0, unpaid; only a test's own call to setBalance changes it. The second reply
 *   deducts PENDING and answers "OK", or "ERROR" where the balance does not cover it.
 * Start: java stubs/GameServer.java PORT RANKING_FILE
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class GameServer implements HttpHandler {

    private final HttpServer server;
    private final String rankingFile;
    private int balance;

    public GameServer(int port, String rankingFile) throws IOException {
        this.rankingFile = rankingFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("game server stand-in on 127.0.0.1:" + server.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void setBalance(int points) {
        balance = points;
    }

    public synchronized int balance() {
        return balance;
    }

    public synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        int mode = Integer.parseInt(path[1]);
        int step = Integer.parseInt(path[2]);
        int pending = Integer.parseInt(path[3]);
        String reply;
        if (mode == 2) {
            if (step == 0) {
                reply = String.valueOf(balance);
            } else if (balance >= pending) {
                balance -= pending;
                reply = "OK";
            } else {
                reply = "ERROR";
            }
        } else {
            List<String> lines = new ArrayList<String>();
            for (String line : Files.readAllLines(Paths.get(rankingFile), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
            if (lines.isEmpty()) {
                reply = "NOT_MEMBER";
            } else if (mode == 0 && step == 0) {
                reply = "OK";
            } else {
                reply = ranking(lines);
            }
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    // Six records joined by "/*/", each "place&*&name&*&score": the member's own, then the top
    // five, "-" in each field of an empty place. A place is one more than the number of higher
    // scores, so equal scores share it.
    private static String ranking(List<String> lines) {
        int n = lines.size();
        String[] names = new String[n];
        int[] scores = new int[n];
        for (int i = 0; i < n; i++) {
            int cut = lines.get(i).lastIndexOf(' ');
            names[i] = lines.get(i).substring(0, cut).trim();
            scores[i] = Integer.parseInt(lines.get(i).substring(cut + 1));
        }
        int[] places = new int[n];
        List<Integer> order = new ArrayList<Integer>();
        for (int i = 0; i < n; i++) {
            places[i] = 1;
            for (int j = 0; j < n; j++) {
                if (scores[j] > scores[i]) {
                    places[i]++;
                }
            }
            order.add(i);
        }
        order.sort((a, b) -> places[a] - places[b]);
        StringBuilder reply = new StringBuilder(places[0] + "&*&" + names[0] + "&*&" + scores[0]);
        for (int r = 0; r < 5; r++) {
            if (r < n) {
                int i = order.get(r);
                reply.append("/*/").append(places[i]).append("&*&").append(names[i]).append("&*&").append(scores[i]);
            } else {
                reply.append("/*/-&*&-&*&-");
            }
        }
        return reply.toString();
    }
}
