/*
 * Builds a commission listing payload for the ppob page. Callers create a ParamBodyKomisi, set
 * member id, date range and offset, then attach it with setParam; without that call param stays
 * null.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class HistoryKomisiBody {
    String apikey="YOUR_API_KEY";
    String sessionid=new PrefUtils().getSessionId();
    String page="ppob";
    String function="list-komisi";
    ParamBodyKomisi param;

    public void setParam(ParamBodyKomisi param) {
        this.param = param;
    }

    public static class ParamBodyKomisi{
        String memberid;
        String tglawal;
        String tglakhir;
        /**
         * Kept as a String, so any paging number must be converted by the caller before setting.
         */
        String offset;

        public void setOffset(String offset) {
            this.offset = offset;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public void setTglawal(String tglawal) {
            this.tglawal = tglawal;
        }

        public void setTglakhir(String tglakhir) {
            this.tglakhir = tglakhir;
        }
    }
}
