package com.zendatix.okhttpgson.impl;

import com.zendatix.okhttpgson.method.Download;

/**
 * 下载
 */

public class DownLoadImpl extends GETRequestImpl implements Download {

    private boolean mIsAddRANGE = true;


    /**
     * start is the byte offset to resume from; 1024 gives the header "bytes=1024-", asking for
     * byte 1024 through the end.
     */
    public DownLoadImpl(String url, String tag, long start) {
        super(url, tag);

        if(mIsAddRANGE){
            addHeaders("RANGE","bytes="+start+"-");
        }
    }

    @Override
    public Download setIsAddHeaderRANGE(boolean isAddHeaderRANGE) {
        mIsAddRANGE = isAddHeaderRANGE;
        if (!mIsAddRANGE) {
            mHeaders.remove("RANGE");
        }
        return this;
    }
}
