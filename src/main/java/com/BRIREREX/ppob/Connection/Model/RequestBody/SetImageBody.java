/*
 * Builds a profile-picture upload payload; ImageParam carries a type string and the picture body
 * as text.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class SetImageBody {
     String apikey="YOUR_API_KEY";
     String page="member";
     String function="set-profile-pic";
     String sessionid=new PrefUtils().getSessionId();
     ImageParam param;

    public void setParam(ImageParam param) {
        this.param = param;
    }

    /**
     * Both fields are Strings, so binary image data must already be encoded as text before
     * setBody.
     */
    public static class ImageParam{
         String type;
         String body;

        public void setType(String type) {
            this.type = type;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}
