package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.map;
import static stubserver.StubServer.res;

/** Partners (the agents an agent brought in), invitations and balance transfers. */
class MitraHandler {
    private final StubServer s;
    private final List<Map<String, Object>> undangan = new ArrayList<>();

    MitraHandler(StubServer s) {
        this.s = s;
        s.on("member", "get-friends", "", this::teman);
        s.on("member", "invite-friends", "", this::undang);
        s.on("member", "transfer-saldo", "s", this::transfer);
    }

    private Map<String, Object> teman(StubServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (StubServer.Agen a : s.agen)
            if (r.agen.memberid.equals(a.upline))
                out.add(map("mid", a.memberid, "nama", a.nama, "kontak", a.kontak, "image", s.avatar.containsKey(a.memberid) ? a.memberid + ".jpg" : null,
                        "kota", a.kota, "date_reg", a.date_reg, "status", 1));
        return res(200, "OK", map("friends", out, "baseurl", s.url() + "avatar/"));
    }

    private Map<String, Object> undang(StubServer.Req r) {
        String hp = r.s("nohp").replaceAll("[^0-9+]", "");
        if (hp.isEmpty()) return res(400, "Nomor HP wajib diisi", null);
        if (s.agenById(hp) != null) return res(403, "Nomor " + hp + " sudah terdaftar sebagai agen", null);
        undangan.add(map("memberid", r.agen.memberid, "nohp", hp, "tanggal", StubServer.sekarang()));
        return res(200, "Undangan dibuat", map("sms", "Halo, ayo jadi agen pulsa dan pembayaran bersama saya. Unduh aplikasinya lalu daftar dengan kode referal "
                + r.agen.memberid + ". Salam, " + r.agen.nama));
    }

    private Map<String, Object> transfer(StubServer.Req r) {
        StubServer.Agen ke = s.agenById(r.s("ke"));
        long nominal = r.n("nominal");
        if (ke == null) return res(404, "Penerima " + r.s("ke") + " tidak ditemukan", null);
        if (ke == r.agen) return res(403, "Tidak bisa mengirim saldo ke diri sendiri", null);
        if (nominal <= 0) return res(400, "Nominal tidak valid", null);
        if (r.agen.saldo < nominal) return res(402, "Saldo tidak mencukupi", null);
        s.ubahSaldo(r.agen, -nominal, "Kirim saldo ke " + ke.nama + " (" + ke.kontak + ")");
        s.ubahSaldo(ke, nominal, "Terima saldo dari " + r.agen.nama + " (" + r.agen.kontak + ")");
        return res(200, "Saldo " + StubServer.rupiah(nominal) + " terkirim ke " + ke.nama, null);
    }
}
