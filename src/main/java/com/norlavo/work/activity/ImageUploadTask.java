/*
 * Runnable that sends one image file to the server. It builds the address from the activity's
 * reportUrl plus the file's own name and opens an HttpURLConnection. It streams the file into the
 * request body in 4096-byte chunks, then reads the reply line by line into a local string. Any
 * IOException along the way is printed, and the task ends.
 */
package com.norlavo.work.activity;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 类描述: 图片上传任务<br>
 */
class ImageUploadTask implements Runnable
{
    final SelectImagesActivity activity;
    private final String       filePath;

    ImageUploadTask(SelectImagesActivity act, String filePath)
    {
        this.activity = act;
        this.filePath = filePath;
    }

    @Override
    public void run()
    {
        File res = null;
        // An empty path ends the task before any connection is opened.
        if (!"".equals(filePath))
        {
            res = new File(filePath);
        }
        else
        {
            return; // 没有可上传的文件
        }
        String newName = res.getName(); // 新图片文件名
        // Only the last path segment is appended, so /sdcard/a.jpg gives reportUrl + "a.jpg".
        String uploadUrl = activity.reportUrl + newName; // 访问地址
        try
        {
            URL mURL = new URL(uploadUrl);
            // 打开连接
            HttpURLConnection httpURLConnection = (HttpURLConnection)mURL.openConnection();
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setRequestProperty("content-type", "text/html"); // 内容类型

            httpURLConnection.setRequestMethod("GET"); // GET方式通讯
            // 准备输出流
            BufferedOutputStream out = new BufferedOutputStream(httpURLConnection.getOutputStream());
            // 准备发送文件流
            FileInputStream fis = new FileInputStream(res);
            byte[] buffer = new byte[4096]; // 缓冲数组
            int count = -1;
            // read returns -1 at end of file, which ends the loop. Each pass writes exactly the
            // count bytes that were read, so a 5000-byte file goes out as 4096 bytes and then 904.
            while ((count = fis.read(buffer, 0, 4096)) > 0)
            {
                // 输出文件
                out.write(buffer, 0, count);
            }
            fis.close();

            out.flush();
            out.close();

            // 建立输入流，读取返回信息
            BufferedReader in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            // The reply lines are collected after a "start-------" prefix, each one on a new line.
            String str = "start" + "-------";
            String line;
            while ((line = in.readLine()) != null)
            {
                str += "\n" + line;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
