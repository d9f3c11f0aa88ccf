/*
 * Invoking the handler with a response copies its data into the view model's previewLink through
 * setValue.
 */
package qrpreview

import com.elmerio.features.appPreviewQrCode.AppPreviewQrCodeViewModel
import com.elmerio.models.ResponseModel

class QrCodeResponseHandler(private val viewModel: AppPreviewQrCodeViewModel) : (ResponseModel<String>) -> Unit {
    override fun invoke(response: ResponseModel<String>) = viewModel.previewLink.setValue(response.data)
}
