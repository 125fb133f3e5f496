package stubserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.map;
import static stubserver.StubServer.milik;
import static stubserver.StubServer.res;

/** History: purchases and payments, balance mutations, commissions (newest first). */
class RiwayatHandler {

    RiwayatHandler(StubServer s) {
        muat(s, "trx", s.trx);
        muat(s, "mutasi", s.mutasi);
        muat(s, "komisi", s.komisi);
        s.on("ppob", "hist-trx-ppob", "", r -> {
            List<Object> beli = new ArrayList<>(), bayar = new ArrayList<>();
            for (Map<String, Object> t : terbaru(milik(s.trx, r.agen.memberid)))
                (t.get("tipe").equals("pembelian") ? beli : bayar).add(t);
            String tipe = r.s("tipe");
            return res(200, "OK", map("pembelian", tipe.equals("pembayaran") ? new ArrayList<>() : beli,
                    "pembayaran", tipe.equals("pembelian") ? new ArrayList<>() : bayar));
        });
        s.on("ppob", "get-mutasi", "", r -> res(200, "OK", terbaru(milik(s.mutasi, r.agen.memberid))));
        s.on("ppob", "list-komisi", "", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> k : terbaru(milik(s.komisi, r.agen.memberid))) {
                String tgl = ((String) k.get("tanggal")).substring(0, 10);
                if ((r.s("tglawal").isEmpty() || tgl.compareTo(r.s("tglawal")) >= 0) && (r.s("tglakhir").isEmpty() || tgl.compareTo(r.s("tglakhir")) <= 0))
                    out.add(k);
            }
            return res(200, "OK", out);
        });
    }

    /** The history the data file holds, oldest first: numbers stay numbers, the rest strings. */
    private static void muat(StubServer s, String nama, List<Map<String, Object>> rows) {
        if (!s.data.has(nama)) return;
        for (JsonElement e : s.daftar(nama)) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(f -> m.put(f.getKey(), f.getValue().getAsJsonPrimitive().isNumber() ? (Object) f.getValue().getAsLong() : f.getValue().getAsString()));
            rows.add(m);
        }
    }

    private static List<Map<String, Object>> terbaru(List<Map<String, Object>> rows) {
        Collections.reverse(rows);
        return rows;
    }
}
