/*
 * A RowHolder of wallet transactions that passes 20 as the holder's second argument.
 */
package wallet

import adapters.RowHolder
import android.view.View
import com.elmerio.models.Wallet

class WalletTransactionViewHolder(view: View) : RowHolder<Wallet.WalletTransaction>(view, 20)
