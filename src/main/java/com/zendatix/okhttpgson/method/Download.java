/*
 * Lets a download request builder switch its RANGE header on or off, and returns itself so calls
 * can be chained.
 */
package com.zendatix.okhttpgson.method;

public interface Download {

    Download setIsAddHeaderRANGE(boolean isAddHeaderRANGE);
}
