/*
 * Contains no fields, so parsing the response yields an empty object.
 */
package com.calratra.img.net.res;

public class RegisterRes {
}
