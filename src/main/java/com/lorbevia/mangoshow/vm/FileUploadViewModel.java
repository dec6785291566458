/*
 * Uploads a file in two steps and reports the outcome through uploadResult. upload asks
 * FileUploadService for a token named after the file and observes that LiveData with the given
 * activity or fragment as lifecycle owner. Each token response then goes to uploadFile. A
 * successful token is handed to FileUploader.upload with a FileUploadCallback holding this model
 * and a fresh empty result. A failed one has its code and message copied into that result, which
 * is posted at once.
 */
package com.lorbevia.mangoshow.vm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.FileUploadTokenParam;
import com.lorbevia.mangoshow.data.model.FileUploadToken;
import com.lorbevia.mangoshow.loader.FileUploader;
import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.api.FileUploadService;
import com.lorbevia.mangoshow.util.Logger;

import java.io.File;

public class FileUploadViewModel extends ViewModel {

  MutableLiveData<ApiResponse<String>> uploadResult;

  private void uploadFile(File file, ApiResponse<FileUploadToken> tokenResponse) {
    // A new result for each token response; on the success path it is handed to the callback
    // rather than posted here.
    ApiResponse<String> result = ApiResponse.empty();
    if (tokenResponse.isSuccess()) {
      FileUploadToken token = tokenResponse.getData();
      FileUploader.upload(token, file, new FileUploadCallback(this, result));
    } else {
      Logger.error("FileUploadViewModel", "upload failed:" + tokenResponse.getMessage());
      // Copying code and message lets observers tell a token failure apart by the server's own
      // values.
      result.setCode(tokenResponse.getCode());
      result.setMessage(tokenResponse.getMessage());
      uploadResult.postValue(result);
    }
  }

  public FileUploadViewModel() {
    uploadResult = new MutableLiveData<>();
  }

  public MutableLiveData<ApiResponse<String>> getUploadResult() {
    return uploadResult;
  }

  public void upload(FragmentActivity context, File file) {
    // The observer lives as long as the activity, so the token answer is dropped if the activity
    // is destroyed first.
    requestUploadToken(file.getName()).observe(context,
        tokenResponse -> uploadFile(file, tokenResponse));
  }

  public void upload(Fragment fragment, File file) {
    // Same flow with a fragment as lifecycle owner.
    requestUploadToken(file.getName()).observe(fragment,
        tokenResponse -> uploadFile(file, tokenResponse));
  }

  /**
   * Public so a token can be fetched alone; only the file name is sent.
   */
  public LiveData<ApiResponse<FileUploadToken>> requestUploadToken(String fileName) {
    FileUploadTokenParam param = new FileUploadTokenParam(fileName);
    FileUploadService fileUploadService = LiveDataRetrofitClient.createService(FileUploadService.class);
    return fileUploadService.getUploadToken(new BaseParam<>(param));
  }
}
