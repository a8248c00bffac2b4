// Stand-in for the WeChat SDK's BaseReq (shrunk name a_2): a request handed to WeChat or from it.
package com.tencent.mm.sdk.openapi;

public class a_2 {
}
