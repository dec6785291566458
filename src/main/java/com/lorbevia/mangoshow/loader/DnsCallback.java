/*
 * Handles the response started by DnsFetcher.fetchDns on OkHttp's callback thread: a successful
 * body is read as text, parsed by Gson into a DN, and its url and H5 url are saved through DNRepo.
 * Failures, error codes and unparsable bodies are only logged, and previously saved values stay as
 * they were.
 */
package com.lorbevia.mangoshow.loader;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorbevia.mangoshow.data.model.DN;
import com.lorbevia.mangoshow.data.repository.DNRepo;
import com.lorbevia.mangoshow.util.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class DnsCallback implements Callback {

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.e("FileDownloader", String.format("download error: %s", e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A non-2xx response is closed here; on the success path readStream closes the body stream
        // instead.
        if (!response.isSuccessful()) {
            Logger.e("FileDownloader", String.format("download error: %s", response.code()));
            response.close();
            return;
        }
        String dnsString = DnsFetcher.readStream(response.body().byteStream());
        Logger.i("FileDownloader", String.format("dns: %s", dnsString));

        Gson gson = new Gson();
        DN dn;
        try {
            dn = gson.fromJson(dnsString, DN.class);
        } catch (JsonParseException e) {
            Logger.e("FileDownloader", String.format("dns parse error: %s", e.getMessage()));
            return;
        }
        // Gson returns null for empty text, which is what readStream yields for an empty body or a
        // read error.
        if (dn == null) {
            Logger.e("FileDownloader", "dns parse error: empty body");
            return;
        }
        DNRepo repo = new DNRepo();
        repo.saveValidDN(dn.getUrl());
        repo.saveValidH5DN(dn.getH5Url());
    }
}
