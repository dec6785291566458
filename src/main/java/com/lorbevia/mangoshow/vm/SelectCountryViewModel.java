/*
 * Loads country lists, section indexes and the selected country from CountryRepo on a two-thread
 * pool and publishes them through LiveData. Loads run off the main thread and results arrive via
 * postValue, so observers see them on the main thread in whatever order the tasks finish. The pool
 * lives as long as the view model and is shut down in onCleared.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.data.repository.CountryRepo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelectCountryViewModel extends ViewModel {
    private CountryRepo countryRepo = new CountryRepo();
    private MutableLiveData<Country> selectedCountry = new MutableLiveData<>();
    private MutableLiveData<List<Country>> loginCountries = new MutableLiveData<>();
    private MutableLiveData<Map<String, Integer>> sectionIndexes = new MutableLiveData<>();
    /**
     * Two threads let two loads run at once, so a list load and a section load may finish in
     * either order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);

    public void selectCountry(Country country) {
        // postValue keeps this consistent with the background tasks that also write
        // selectedCountry.
        selectedCountry.postValue(country);
    }

    public void loadLoginCountries() {
        executor.submit(() -> {
            List<Country> countries = countryRepo.getLoginCountries();
            loginCountries.postValue(countries);
        });
    }

    public void loadCountries() {
        executor.submit(() -> {
            List<Country> countries = countryRepo.getCountries();
            // Posts into the same LiveData as loadLoginCountries, so getCountriesLiveData holds
            // whichever list was posted last.
            loginCountries.postValue(countries);
        });
    }

    public void selectCountryByCode(String code) {
        executor.submit(() -> {
            Country country = countryRepo.getLoginCountry(code);
            // An unknown code falls back to the repo's default country, so a null country is
            // posted only if the default is also null.
            if (country == null) {
                country = countryRepo.getDefaultCountry();
            }
            selectedCountry.postValue(country);
        });
    }

    public MutableLiveData<Map<String, Integer>> getSectionIndexLiveData() {
        return sectionIndexes;
    }

    public Country getDefaultCountry() {
        // Runs on the calling thread, not on the pool.
        return countryRepo.getDefaultCountry();
    }

    public MutableLiveData<Country> getSelectedCountryLiveData() {
        return selectedCountry;
    }

    public MutableLiveData<List<Country>> getCountriesLiveData() {
        return loginCountries;
    }

    public void loadCountrySections() {
        executor.submit(() -> {
            List<Country> countries = countryRepo.getCountries();
            // Sections are computed from the full list here and from the login list in
            // loadLoginCountrySections; both write sectionIndexes.
            Map<String, Integer> indexes = countryRepo.getSectionIndexs(countries);
            sectionIndexes.postValue(indexes);
        });
    }

    public void loadLoginCountrySections() {
        executor.submit(() -> {
            List<Country> countries = countryRepo.getLoginCountries();
            Map<String, Integer> indexes = countryRepo.getSectionIndexs(countries);
            sectionIndexes.postValue(indexes);
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown lets queued tasks finish but rejects new ones, so a load requested after this
        // throws RejectedExecutionException.
        executor.shutdown();
    }
}
