/*
 * Presenter for the card validation screen. It builds a ValidationRequest from the entered card
 * and holder data plus the amount, the merchant currency and the stored purchase number. It sends
 * the request through the REST validate client and hands the AuthorizationResponse or error
 * message to its View. The merchant must be set before actionValidate, either through setMerchant
 * or a completed actionGetMerchantData, and the amount through setAmount. customView forwards the
 * merchant and the customisation object to the view.
 */
package lib.visanet.com.pe.visanetlib.presentation.presenter;

import lib.visanet.com.pe.visanetlib.data.config.NiubizObjectResponseHandler;
import lib.visanet.com.pe.visanetlib.data.config.VisaNetError;
import lib.visanet.com.pe.visanetlib.data.model.Card;
import lib.visanet.com.pe.visanetlib.data.model.CardHolder;
import lib.visanet.com.pe.visanetlib.data.model.Merchant;
import lib.visanet.com.pe.visanetlib.data.model.OrderTransaction;
import lib.visanet.com.pe.visanetlib.data.model.request.ValidationRequest;
import lib.visanet.com.pe.visanetlib.data.model.response.AuthorizationResponse;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetConfigurationAPI;
import lib.visanet.com.pe.visanetlib.data.repository.VisaNetValidateAPI;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizConfigurationRestImpl;
import lib.visanet.com.pe.visanetlib.data.rest.retrofit.NiubizValidateRestImpl;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewValidateCustom;

public class VisaNetValidateActivityPresenter  {

    View mView ;

    Merchant merchant;

    /**
     * Amount sent in the order; it stays 0.0 unless setAmount is called before actionValidate.
     */
    double amount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    VisaNetViewValidateCustom custom ;

    public VisaNetViewValidateCustom getCustom() {
        return custom;
    }

    public void setCustom(VisaNetViewValidateCustom custom) {
        this.custom = custom;
    }

    VisaNetValidateAPI visaNetValidateAPI;

    VisaNetConfigurationAPI visaNetConfigurationAPI;

    /**
     * The base view plus the callback that receives a successful validation.
     */
    public interface View extends VisaNetBaseView {



        public void onValidateSuccess(AuthorizationResponse response);

    }

    public VisaNetValidateActivityPresenter(View view) {
        this.mView = view;

        visaNetValidateAPI = new NiubizValidateRestImpl(this.mView.getContext());
        visaNetConfigurationAPI = new NiubizConfigurationRestImpl(this.mView.getContext());
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }


    public void validateAmount(){

    }


    public void actionValidate(String numberCard, String expirationCard, String cvv2, String firstName,
                               String lastName, String phone, String email, String documentType,
                               String documentNumber){

        mView.showProgressIndicator();

        // Channel, capture type and terminal id are fixed values sent on every validation.
        ValidationRequest validationRequest = new ValidationRequest();
        validationRequest.setChannel("MOBILE");
        validationRequest.setCaptureType("contactless");
        validationRequest.setTerminalId("1");

        OrderTransaction order= new OrderTransaction();
        order.setPurchaseNumber(VisaNetParameters.getPurchaseNumber(this.mView.getContext()));
        order.setAmount(amount);
        // Throws NullPointerException when no merchant has been set yet.
        order.setCurrency(this.merchant.getCurrency());

        Card card = new Card();
        // Dashes and spaces are stripped, so formatted input such as "4111-1111 1111 1111" is sent
        // as 4111111111111111.
        numberCard = numberCard.replace("-","");
        numberCard = numberCard.replace(" ","");
        card.setCardNumber(numberCard);

        // expirationCard needs at least five characters, with the month at positions 0–1 and the
        // year at 3–4; for example "07/26" gives month 7 and year 26, and shorter or non-numeric
        // text throws.
        card.setExpirationMonth(Integer.parseInt(expirationCard.substring(0, 2)));
        card.setExpirationYear(Integer.parseInt(expirationCard.substring(3, 5)));
        card.setCvv2(cvv2);

        CardHolder cardHolder = new CardHolder();
        cardHolder.setFirstName(firstName);
        cardHolder.setLastName(lastName);
        cardHolder.setEmail(email);
        cardHolder.setDocumentNumber(documentNumber);
        cardHolder.setDocumentType(documentType);
        cardHolder.setPhoneNumber(phone);


        validationRequest.setOrder(order);
        validationRequest.setCard(card);
        validationRequest.setCardHolder(cardHolder);

        // Both callbacks hide the indicator before reporting, so the view sees a cleared loading
        // state when it reacts.
        visaNetValidateAPI.validate(mView.getContext(),validationRequest,new NiubizObjectResponseHandler<AuthorizationResponse>() {
            @Override
            public void onSuccess(AuthorizationResponse response) {

                mView.hideProgressIndicator();
                mView.onValidateSuccess(response);
            }

            @Override
            public void onError(VisaNetError error) {

                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });

    }

    public void actionGetMerchantData() {

        mView.showProgressIndicator();

        visaNetConfigurationAPI.configurationMerchant(this.mView.getContext(), new NiubizObjectResponseHandler<Merchant>() {


            @Override
            public void onSuccess(Merchant response) {

                mView.hideProgressIndicator();
                mView.onGetMerchant(response);
                // The merchant is stored after the view has been told about it, so onGetMerchant
                // still sees the old value.
                VisaNetValidateActivityPresenter.this.setMerchant(response);
            }

            @Override
            public void onError(VisaNetError error) {

                mView.hideProgressIndicator();
                mView.onError(error.getMessage());
            }
        });
    }

    public void cancel() {
        visaNetValidateAPI.cancel();
        visaNetConfigurationAPI.cancel();
    }


    public void customView() {
        // Either argument may be null if setMerchant or setCustom has not been called.
        mView.onActivityViewMerchant(merchant,custom);
    }
}
