package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.WAKTU;
import static stubserver.StubServer.map;
import static stubserver.StubServer.res;
import static stubserver.StubServer.teks;

/** Top-up by bank transfer: one invoice per request, one pending at a time; abort closes it. */
class TopupHandler {
    private static final String MENUNGGU = "Menunggu Pembayaran";
    private final StubServer s;
    private final List<Invoice> invoice = new ArrayList<>();

    private static class Invoice {
        int id;
        String memberid, no, status = MENUNGGU;
        long amount;
        JsonObject bank;
        LocalDateTime dibuat = LocalDateTime.now(), kadaluarsa = dibuat.plusHours(24);

        boolean menunggu() {
            return status.equals(MENUNGGU) && LocalDateTime.now().isBefore(kadaluarsa);
        }

        String status() {
            return status.equals(MENUNGGU) && !menunggu() ? "Kadaluarsa" : status;
        }
    }

    TopupHandler(StubServer s) {
        this.s = s;
        s.on("bank-topup", "get-tf-method", "", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.daftar("bank")) {
                JsonObject b = e.getAsJsonObject();
                out.add(map("payment_method", teks(b, "payment_method"), "payment_method_label", teks(b, "payment_method_label"),
                        "images", teks(b, "images"), "orderno", b.get("orderno").getAsInt()));
            }
            return res(200, "OK", out);
        });
        s.on("bank-topup", "get-tix-detail", "", this::buka);
        s.on("bank-topup", "abort-tix-inv", "", this::batal);
        s.on("bank-topup", "get-detail-tix-inv", "", r -> {
            Invoice v = cari(r.agen, r.s("invoice-id"));
            if (v == null) return res(404, "Invoice tidak ditemukan", null);
            return res(200, "OK", map("trx-date", v.dibuat.format(WAKTU), "total-pay", String.valueOf(v.amount), "expired-at", v.kadaluarsa.format(WAKTU),
                    "bank-name", teks(v.bank, "payment_method_label"), "account-no", teks(v.bank, "account_no"), "account-name", teks(v.bank, "account_name"),
                    "status", v.status()));
        });
        s.on("ppob", "get-topup", "", r -> {
            List<Object> out = new ArrayList<>();
            for (Invoice v : invoice)
                if (v.memberid.equals(r.agen.memberid))
                    out.add(0, map("topup_id", String.valueOf(v.id), "topup_date", v.dibuat.format(WAKTU), "topup_desc", "Top up via " + teks(v.bank, "payment_method_label"),
                            "topup_nominal", String.valueOf(v.amount), "topup_status", v.status()));
            return res(200, "OK", out);
        });
    }

    private Invoice cari(StubServer.Agen a, String id) {
        for (Invoice v : invoice) if (v.memberid.equals(a.memberid) && String.valueOf(v.id).equals(id)) return v;
        return null;
    }

    /** remarks "1" = a new invoice; anything else = refused, with the open one (if any) in data. */
    private Map<String, Object> buka(StubServer.Req r) {
        for (Invoice v : invoice)
            if (v.memberid.equals(r.agen.memberid) && v.menunggu()) {
                Map<String, Object> d = detail(r.agen, v, "pending");
                d.put("message", "Masih ada top up yang menunggu pembayaran");
                return balas(409, "0", d);
            }
        JsonObject bank = s.cari("bank", "payment_method", r.s("method"));
        long amount = r.n("amount");
        String salah = bank == null ? "Metode pembayaran tidak dikenal" : amount < 10000 ? "Nominal minimal Rp 10.000" : null;
        if (salah != null) return balas(400, "0", map("message", salah));
        Invoice v = new Invoice();
        v.id = s.seq();
        v.memberid = r.agen.memberid;
        v.no = "TOPUP/" + v.id;
        v.amount = amount;
        v.bank = bank;
        invoice.add(v);
        return balas(200, "1", detail(r.agen, v, "new"));
    }

    private static Map<String, Object> balas(int code, String remarks, Map<String, Object> data) {
        Map<String, Object> out = res(code, remarks, data);
        out.put("message", data.get("message"));
        return out;
    }

    private Map<String, Object> detail(StubServer.Agen a, Invoice v, String jenis) {
        Map<String, Object> d = map("email", a.email, "company", a.perusahaan, "bank-name", teks(v.bank, "payment_method_label"),
                "account-name", teks(v.bank, "account_name"), "account-no", teks(v.bank, "account_no"), "expired-date", v.kadaluarsa.format(WAKTU),
                "amount", String.valueOf(v.amount), "message", "Transfer " + StubServer.rupiah(v.amount) + " sebelum " + v.kadaluarsa.format(WAKTU));
        d.put(jenis + "-invoice-id", String.valueOf(v.id));
        d.put(jenis + "-invoice-no", v.no);
        d.put(jenis + "-deposit-id", String.valueOf(v.id));
        d.put(jenis + "-expired-date", v.kadaluarsa.format(WAKTU));
        d.put(jenis + "-amount", v.amount);
        return d;
    }

    private Map<String, Object> batal(StubServer.Req r) {
        Invoice v = cari(r.agen, r.s("pending-invoice-id"));
        if (v == null || !v.menunggu()) return res(404, "Tidak ada top up tertunda dengan nomor itu", null);
        v.status = "Dibatalkan";
        return res(200, "Top up dibatalkan", null);
    }
}
