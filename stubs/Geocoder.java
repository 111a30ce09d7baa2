// Stand-in for the geocoder that the app's address search calls, which can't be reached here.
// Run from the project's folder as `java stubs/Geocoder.java PORT`; it listens on 127.0.0.1 and
// answers GET /search?format=geojson&limit=N&q=ADDRESS with a GeoJSON FeatureCollection of the
// places in stubs/places.txt (name;lat;lng a line) whose name contains ADDRESS, ignoring case.
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

public class Geocoder {
    public static void main(String[] args) throws Exception {
        List<String> places = Files.readAllLines(Path.of("stubs", "places.txt"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/search", exchange -> {
            Map<String, String> query = new HashMap<>();
            // The format parameter is parsed but never used, so the answer is always GeoJSON,
            // whereas Nominatim returns the format asked for.
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
            String address = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
            StringJoiner features = new StringJoiner(",");
            int found = 0;
            for (String line : places) {
                String[] place = line.split(";");
                if (found < limit && place[0].toLowerCase(Locale.ROOT).contains(address)) {
                    found++;
                    // Each feature carries only display_name in its properties, fewer than
                    // Nominatim gives.
                    features.add("{\"type\":\"Feature\",\"properties\":{\"display_name\":\"" + place[0]
                            + "\"},\"geometry\":{\"type\":\"Point\",\"coordinates\":[" + place[2] + "," + place[1] + "]}}");
                }
            }
            byte[] body = ("{\"type\":\"FeatureCollection\",\"features\":[" + features + "]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/geo+json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Geocoder stand-in on http://127.0.0.1:" + args[0] + "/search");
    }
}
