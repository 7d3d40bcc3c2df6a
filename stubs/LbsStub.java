/*
 * Stand-in for the cell-location web service that KksMsgHandler posts to (it can't be reached
 * here). The gateway reaches it as its HTTP proxy (-Dhttp.proxyHost/-Dhttp.proxyPort). It reads
 * the form the handler posts, looks up the "bts" cell and then each "nearbts" cell
 * ("mcc,mnc,lac,cellId,signal", "|"-separated) in cells.txt, and answers
 * {"status":"1","result":{"location":"lon,lat"}}, or a result with no location for an unknown cell.
 * Run from the project root: java stubs/LbsStub.java <port>
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class LbsStub {

    public static void main(String[] args) throws IOException {
        // cells.txt: mcc,mnc,lac,cellId,lon,lat
        final Map<String, String> cells = new HashMap<>();
        for (String line : Files.readAllLines(Path.of("stubs/cells.txt"))) {
            final String[] fields = line.split(",");
            cells.put(String.join(",", fields[0], fields[1], fields[2], fields[3]), fields[4] + "," + fields[5]);
        }
        final HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            final Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                final String[] keyValue = pair.split("=", 2);
                form.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
            String location = null;
            for (String cell : (form.getOrDefault("bts", "") + "|" + form.getOrDefault("nearbts", "")).split("\\|")) {
                final String[] fields = cell.split(",");
                if (location == null && fields.length >= 4) {
                    location = cells.get(String.join(",", fields[0], fields[1], fields[2], fields[3]));
                }
            }
            final byte[] body = ("{\"status\":\"1\",\"result\":{" + (location == null ? "" : "\"location\":\"" + location + "\"")
                    + "}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("cell-location stand-in on port " + args[0]);
    }
}
