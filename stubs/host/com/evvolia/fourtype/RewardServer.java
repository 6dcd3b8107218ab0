// Stand-in for the game's reward server (a game server that can't be had here): answers a POST of
// idx and gameid at /GameData/GameReward.aspx with the amount that stubs/rewards.txt gives, else 0.
// stubs/hosts points reward.example at this machine.
package com.evvolia.fourtype;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class RewardServer {
    public static HttpServer start() throws IOException {
        Map<String, Integer> table = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/rewards.txt"))) {
            String[] row = line.trim().split("\\s+");
            if (row.length == 3 && !row[0].startsWith("#")) {
                table.put(row[0] + " " + row[1], Integer.parseInt(row[2]));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 33364), 0);
        server.createContext("/GameData/GameReward.aspx", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            byte[] body = String.valueOf(table.getOrDefault(form.get("gameid") + " " + form.get("idx"), 0))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders("POST".equals(exchange.getRequestMethod()) ? 200 : 405, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
