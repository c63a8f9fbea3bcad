package de.synomex.kuendigungsmaschine.app.features.overview.sendstatus

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.IBaseView
import de.synomex.kuendigungsmaschine.data.models.SentFax
import java.io.File

/**
 * The contract of the cancellation detail screen.
 *
 */
interface SendStatusFragmentPresenterContract {
    /**
     * The view of the cancellation detail screen.
     */
    interface View : IBaseView {
        /**
         * Cancellation detail has been received.
         *
         * @param fax the received [SentFax]
         */
        fun cancellationDetailRecieved(fax: SentFax)

        /**
         * Toggle the refreshing indicator.
         *
         * @param value the new value
         */
        fun toggleRefreshing(value: Boolean)

        /**
         * Shows the given local PDF file.
         */
        fun showPDF(file: File)
    }

    /**
     * The presenter of the cancellation detail screen.
     */
    interface Presenter {
        /**
         * Load a [SentFax] by [Int] id from repository.
         *
         * @param cancellationId the [Int] id of the [SentFax]
         * @param refresh if the user refreshed the page (AKA if there should be a refresh indicator instead of a loading screen)
         */
        fun requestCancellationDetail(cancellationId: Int, refresh: Boolean = false)

        /**
         * Load a [SentFax] by [String] id from repository.
         *
         * @param cancellationId the [String] id of the [SentFax]
         * @param refresh if the user refreshed the page (AKA if there should be a refresh indicator instead of a loading screen)
         */
        fun requestCancellationDetail(cancellationId: String, refresh: Boolean = false)

        /**
         * Downloads the file at url for the fax into the cache and shows it. When offline, shows a
         * cached copy if one exists.
         */
        fun downloadFile(selectedFax: SentFax, url: String, receipt: Boolean = false)
    }
}
