/*
 * Opens the base protocol detail screen for one contact and supplies fixed arguments to the base
 * class's getData.
 */
package com.lanratra.sdyijiaoliao.view.partb.protocol.activity;

import android.content.Context;
import android.content.Intent;

import com.lanratra.sdyijiaoliao.view.baseactivity.BaseProtocalDetailAcitvity;

public class SignedProtocalDetial extends BaseProtocalDetailAcitvity
{
    @Override
    public void getData()
    {
        getData("2",2,false);
    }
    public static void start(Context context,String contactId)
    {
        Intent i=new Intent();
        i.putExtra("contactId",contactId);
        i.setClass(context,SignedProtocalDetial.class);
        context.startActivity(i);
    }
}
