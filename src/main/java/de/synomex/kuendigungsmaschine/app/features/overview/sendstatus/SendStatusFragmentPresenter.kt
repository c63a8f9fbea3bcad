package de.synomex.kuendigungsmaschine.app.features.overview.sendstatus

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter
import de.synomex.kuendigungsmaschine.common.connected
import de.synomex.kuendigungsmaschine.data.models.SentFax
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The presenter for the cancellation detail screen.
 *
 * @param view the view
 * @param repository the api repository
 */
class SendStatusFragmentPresenter @Inject constructor(val view: SendStatusFragmentPresenterContract.View,
                                                      val repository: ISynoMexRepository)
    : BasePresenter(view), SendStatusFragmentPresenterContract.Presenter {
    /**
     * Loads a [SentFax] by [Int] id from repository.
     *
     * @param cancellationId the [Int] id of the [SentFax]
     * @param refresh if the user refreshed the page (AKA if there should be a refresh indicator instead of a loading screen)
     */
    override fun requestCancellationDetail(cancellationId: Int, refresh: Boolean) {
        getCancellationDetail(repository.getFaxDetail(cancellationId), refresh)
    }

    /**
     * Loads a [SentFax] by [String] id from repository.
     *
     * @param cancellationId the [String] id of the [SentFax]
     * @param refresh if the user refreshed the page (AKA if there should be a refresh indicator instead of a loading screen)
     */
    override fun requestCancellationDetail(cancellationId: String, refresh: Boolean) {
        getCancellationDetail(repository.getFaxDetail(cancellationId), refresh)
    }

    /**
     * Helper for loading [SentFax] from repository.
     *
     * The error and success callback of the disposable are set and it is added to the CompositeDisposable.
     * Loading is shown after a given delay.
     *
     * @param flowable the cancellation detail to be loaded
     * @param refresh if the user refreshed the page (AKA if there should be a refresh indicator instead of a loading screen)
     */
    private fun getCancellationDetail(flowable: Flowable<SentFax>, refresh: Boolean) {
        // Only shows a toast when offline; loading still goes ahead, so the repository may answer
        // from its cache.
        checkConnectionForCacheMessage()

        if (refresh) {
            view.toggleRefreshing(true)
        }

        // The loading overlay appears only if no result or error arrives within 200 ms, so fast
        // loads never flash it. On refresh the refresh indicator is used instead, so the overlay
        // stays hidden.
        val timer = createTimer()
                .map {
                    if (!refresh) {
                        view.toggleLoading(true)
                    }
                }
                .subscribe()

        // The timer subscription is not added to the composite, so it is disposed only by the
        // success or error callbacks below.
        disposable.add(flowable
                .doOnComplete { view.toggleRefreshing(false) }
                .subscribe({
                    // Items without an identifier are ignored and leave the timer running, so the
                    // overlay can still appear after 200 ms.
                    if (it.identifier != null) {
                        view.toggleLoading(false)
                        view.toggleRefreshing(true)
                        view.cancellationDetailRecieved(it)
                        timer.dispose()
                    }
                }, {
                    // On error the timer is disposed but neither loading nor refreshing is reset
                    // here.
                    view.showError(it.message)
                    timer.dispose()
                })
        )
    }

    /**
     * Creates a delay for the given time.
     *
     * @return the observable that can be subscribed to
     */
    private fun createTimer(): Observable<Long> =
            Observable.timer(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())

    override fun downloadFile(selectedFax: SentFax, url: String, receipt: Boolean) {
        // The name joins identifier, id and a kind suffix, e.g. identifier "ab", id 7, receipt
        // true gives "ab7receipt.pdf", so receipt and document never share a file.
        val document = File(application.externalCacheDir, selectedFax.identifier + selectedFax.id + (if (receipt) "receipt" else "pdf") + ".pdf")

        // Online, any cached copy is replaced with a fresh download. Offline, an existing cached
        // copy is shown instead.
        if (application.connected()) {
            view.toggleLoading(true)
            try {
                // The old file is removed first so a previous download cannot be shown if the new
                // one fails partway.
                if (document.exists()) {
                    document.delete()
                }
                document.createNewFile()
                disposable.add(repository.downloadFile(url, document)
                        .subscribe({
                            view.toggleLoading(false)
                            view.showPDF(document)
                        }, {
                            document.delete()
                            view.showError(it.message)
                        })
                )
            } catch (e: IOException) {
                // An IOException here is shown as an error, like a failed download.
                e.printStackTrace()
                view.showError(e.message)
            }
        } else {
            if (document.exists()) {
                view.showPDF(document)
            } else {
                view.showError(R.string.no_internet)
            }
        }
    }
}
