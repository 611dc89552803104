/*
 * Stand-in for the app's report server, which cannot be had here. It keeps each store's report in
 * memory and answers the three report calls that the app makes, from what was sent before.
 */
package reportserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReportServer implements HttpHandler {
    private final HttpServer server;
    /** Reports by store id; each report is a map with reportCompanyId, storeName, storeType, restrictive. */
    private final Map<String, Map<String, Object>> reportsByStore = new HashMap<>();
    private int lastReportId;

    /** Starts on the given localhost port, 0 for a free one. */
    public ReportServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/report/", this);
        server.start();
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = readForm(exchange.getRequestBody());
        String call = exchange.getRequestURI().getPath().substring("/report/".length());
        Map<String, Object> answer = new LinkedHashMap<>();
        Map<String, Object> report;
        switch (call) {
            case "save-report-company-gd":
                report = new LinkedHashMap<>();
                report.put("reportCompanyId", String.valueOf(++lastReportId));
                fill(report, params);
                reportsByStore.put(params.get("storeId"), report);
                answer.put("code", 200);
                answer.put("data", report);
                break;
            case "update-report-company-gd":
                report = findById(params.get("reportCompanyId"));
                if (report == null) {
                    answer.put("code", 404);
                    answer.put("msg", "申报资料不存在");
                } else {
                    fill(report, params);
                    answer.put("code", 200);
                    answer.put("data", report);
                }
                break;
            case "get-report-company-new":
                report = reportsByStore.get(params.get("storeId"));
                if (report == null) {
                    answer.put("code", 404);
                    answer.put("msg", "该门店尚未申报");
                } else {
                    answer.put("code", 200);
                    answer.put("data", report);
                }
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = new Gson().toJson(answer).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void fill(Map<String, Object> report, Map<String, String> params) {
        report.put("storeName", params.get("storeName"));
        report.put("storeType", Integer.valueOf(params.get("storeType")));
        report.put("restrictive", Integer.valueOf(params.get("restrictive")));
    }

    private Map<String, Object> findById(String reportCompanyId) {
        for (Map<String, Object> report : reportsByStore.values()) {
            if (report.get("reportCompanyId").equals(reportCompanyId)) {
                return report;
            }
        }
        return null;
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
