/*
 * Extends BaseBody into a support payload: the inherited api key and session id come from
 * BaseBody's initializers, and this constructor sets page and function.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

public class InfoBody extends BaseBody {
    InfoBodyParams param;

    public void setParam(InfoBodyParams param) {
        this.param = param;
    }

    /**
     * Runs after BaseBody's no-arg constructor, replacing its null page and function.
     */
    public InfoBody() {
        this.page = "mobile";
        this.function = "support";
    }

    public static class InfoBodyParams {

        String memberid;
        String tipe;
        String isi;

        /**
         * The support type is required at creation; member id and content are optional setters.
         */
        public InfoBodyParams(String supportType) {
            this.tipe = supportType;
        }

        public void setIsi(String isi) {
            this.isi = isi;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }
    }
}
