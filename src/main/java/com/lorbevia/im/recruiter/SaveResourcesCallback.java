/*
 * Stores each fetched resource as a LiteralResource row tagged with the response's language and
 * region, one insert per resource, and logs a warning when a fetch fails. These rows are what
 * ResourceManager.getLiteral reads.
 */
package com.lorbevia.im.recruiter;

import android.content.Context;
import android.util.Log;

import com.lorbevia.im.recruiter.db.LiteralResource;
import com.lorbevia.im.recruiter.db.LiteralResourceDao;
import com.lorbevia.im.recruiter.db.RecruiterDatabase;

import java.util.List;

class SaveResourcesCallback implements ResourceFetcher.FetchCallback {

    final ResourceManager manager;
    /**
     * This is the context captured when ResourceManager first built its fetcher.
     */
    final Context context;

    SaveResourcesCallback(ResourceManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onFetched(ResourceFetcher.ApiResp apiResp) {
        String lang = apiResp.getLanguage();
        String region = apiResp.getRegion();
        List<ResourceFetcher.DynamicResource> resources = apiResp.getResources();
        LiteralResourceDao dao = RecruiterDatabase.getInstance(context).getLiteralResourceDao();
        // apiResp and its resources list must not be null here. For example, three resources lead
        // to three inserts, all sharing one lang and region.
        for (ResourceFetcher.DynamicResource resource : resources) {
            dao.insertResources(new LiteralResource(lang, region, resource.getResId(), resource.getContent()));
            Log.d(ResourceManager.TAG, String.format("Save dynamic literal resource, lang:%s, region:%s, res_id:%s, content:%s",
                    lang, region, resource.getResId(), resource.getContent()));
        }
    }

    @Override
    public void onFailed() {
        // Nothing is retried or deleted, so rows saved by earlier fetches stay available to
        // getLiteral.
        Log.w(ResourceManager.TAG, "Unable to update dynamic resources");
    }
}
