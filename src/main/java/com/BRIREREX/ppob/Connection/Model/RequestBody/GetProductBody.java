/*
 * Builds the list-produk request of the produk group. The constructor fixes only the function and
 * the group. The filter values live in Param, whose four fields start null and are filled by their
 * setters, and param itself is null until setParam is called.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

/**
 * Products of one operator for a member.
 */
public class GetProductBody extends BaseBody {
    Param param;

    public GetProductBody() {
        super("list-produk", "produk");
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public static class Param {
        String kelompok;
        String memberid;
        String operator;
        String tipe;

        public void setKelompok(String kelompok) {
            this.kelompok = kelompok;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setTipe(String tipe) {
            this.tipe = tipe;
        }
    }
}
