/*
 * Fixed payload asking for the member profile picture, with the session id read at construction.
 */
package com.BRIREREX.ppob.Connection.Model.RequestBody;

import com.BRIREREX.ppob.PrefUtils;

public class GetImageBody {
    String apikey="YOUR_API_KEY";
    String page="member";
    String function="get-profile-pic";
    String sessionid=new PrefUtils().getSessionId();
}
