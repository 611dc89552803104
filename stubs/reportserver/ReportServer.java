/*
 * Stand-in for the app's report server: keeps each store's report in memory and answers the app's
 * three report calls from it.
 */
package reportserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Save stores a fresh sequential reportCompanyId under storeId, replacing any earlier report;
 * update finds a report by that id, and get looks one up by storeId. A missing report yields code
 * 404 inside an HTTP 200 JSON reply; a storeType parameter copies name, type and restrictive into
 * the report.
 */
public class ReportServer implements HttpHandler {
    private final HttpServer server;
    private final Map<String, Map<String, Object>> reportsByStore = new HashMap<>();
    private int lastReportId;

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
        Map<String, String> params = new HashMap<>();
        Scanner form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("&");
        while (form.hasNext()) {
            String[] pair = form.next().split("=", 2);
            params.put(URLDecoder.decode(pair[0], "UTF-8"), URLDecoder.decode(pair.length > 1 ? pair[1] : "", "UTF-8"));
        }
        Map<String, Object> report = null;
        String missing = "申报资料不存在";
        switch (exchange.getRequestURI().getPath()) {
            case "/report/save-report-company-gd":
                report = new HashMap<>();
                report.put("reportCompanyId", String.valueOf(++lastReportId));
                reportsByStore.put(params.get("storeId"), report);
                break;
            case "/report/update-report-company-gd":
                for (Map<String, Object> stored : reportsByStore.values()) {
                    if (stored.get("reportCompanyId").equals(params.get("reportCompanyId"))) {
                        report = stored;
                    }
                }
                break;
            case "/report/get-report-company-new":
                report = reportsByStore.get(params.get("storeId"));
                missing = "该门店尚未申报";
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                return;
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", report == null ? 404 : 200);
        if (report == null) {
            answer.put("msg", missing);
        } else if (params.containsKey("storeType")) {
            report.put("storeName", params.get("storeName"));
            report.put("storeType", Integer.valueOf(params.get("storeType")));
            report.put("restrictive", Integer.valueOf(params.get("restrictive")));
        }
        answer.put("data", report);
        byte[] body = new Gson().toJson(answer).getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
