/*
 * Declares no fields, so its request body has only what BaseReq holds.
 */
package com.calratra.img.net.req;

import com.calratra.img.net.BaseReq;

public class CreatrOrderReq extends BaseReq {
}
