/*
 * Holds one device record as plain data: a nullable Long id and sixteen String fields, each with a
 * getter and a setter, and no logic beyond assignment. It extends DBEntity. An instance is built
 * empty, with only an id, or with every field at once through the long constructor.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

public class MyDevice extends DBEntity{

	/**
	 * Leaves every field, including id, null until the setters fill them.
	 */
	public MyDevice ( ) {
	}
	/**
	 * All product, purchase and store attributes are kept as Strings, including the timestamp and
	 * date fields, so no parsing or format check happens in this class.
	 */
	private String ProductSku;
	private String ProductDisplayName;
    private String ImgUrl;
    private String ProductSubType;
    private String ProductType;
    private String PurchaseTimeStamp;
    private String StoreState;

    private String FIPC;
    private String PRDate;
    private String FPRCPage; 
    
    private String StoreName;
    private String PRDGroup; 
    private String StoreCity;
    private String Src;
    private String Serial;
    private String RateSamsungPrd;

    /**
     * A boxed Long, so the id may be null; setId and the id-only constructor store whatever value
     * they are given, null included.
     */
    private Long id;
    
	public String getFIPC() {
		return FIPC;
	}
	public String getFPRCPage() {
		return FPRCPage;
	}
	public Long getId() {
		return id;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public String getPRDGroup() {
		return PRDGroup;
	}
	public String getPRDate() {
		return PRDate;
	}
	public String getProductDisplayName() {
		return ProductDisplayName;
	}
	public String getProductSku() {
		return ProductSku;
	}
	public String getProductSubType() {
		return ProductSubType;
	}
	public String getProductType() {
		return ProductType;
	}
	public String getPurchaseTimeStamp() {
		return PurchaseTimeStamp;
	}
	public String getRateSamsungPrd() {
		return RateSamsungPrd;
	}
	public String getSerial() {
		return Serial;
	}
	public String getSrc() {
		return Src;
	}
	public String getStoreCity() {
		return StoreCity;
	}
	public String getStoreName() {
		return StoreName;
	}
	public String getStoreState() {
		return StoreState;
	}
	/**
	 * Setters assign without this. because each parameter's name differs from its field by case,
	 * for example fIPC versus FIPC.
	 */
	public void setFIPC(String fIPC) {
		FIPC = fIPC;
	}
	public void setFPRCPage(String fPRCPage) {
		FPRCPage = fPRCPage;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
	public void setPRDGroup(String pRDGroup) {
		PRDGroup = pRDGroup;
	}
	public void setPRDate(String pRDate) {
		PRDate = pRDate;
	}
	public void setProductDisplayName(String productDisplayName) {
		ProductDisplayName = productDisplayName;
	}
	public void setProductSku(String productSku) {
		ProductSku = productSku;
	}
	public void setProductSubType(String productSubType) {
		ProductSubType = productSubType;
	}
	public void setProductType(String productType) {
		ProductType = productType;
	}
	public void setPurchaseTimeStamp(String purchaseTimeStamp) {
		PurchaseTimeStamp = purchaseTimeStamp;
	}
	public void setRateSamsungPrd(String rateSamsungPrd) {
		RateSamsungPrd = rateSamsungPrd;
	}
	public void setSerial(String serial) {
		Serial = serial;
	}
	public void setSrc(String src) {
		Src = src;
	}
	public void setStoreCity(String storeCity) {
		StoreCity = storeCity;
	}
	public void setStoreName(String storeName) {
		StoreName = storeName;
	}
	public void setStoreState(String storeState) {
		StoreState = storeState;
	}

    /**
     * Sets only the id; all sixteen String fields stay null.
     */
    public MyDevice(Long id) {
        this.id = id;
    }


    /**
     * Parameters follow the field declaration order, except that id comes first. Because the other
     * sixteen are all Strings, swapping two arguments still compiles and silently stores values in
     * the wrong fields.
     */
    public MyDevice(Long id, String ProductSku, String ProductDisplayName,
            String ImgUrl, String ProductSubType, String ProductType,
            String PurchaseTimeStamp, String StoreState, String FIPC, String PRDate,
            String FPRCPage, String StoreName, String PRDGroup, String StoreCity,
            String Src, String Serial, String RateSamsungPrd) {
        // Parameter names equal the field names here, so this. is required; without it each line
        // would assign the parameter to itself and leave the field null.
        this.id = id;
        this.ProductSku = ProductSku;
        this.ProductDisplayName = ProductDisplayName;
        this.ImgUrl = ImgUrl;
        this.ProductSubType = ProductSubType;
        this.ProductType = ProductType;
        this.PurchaseTimeStamp = PurchaseTimeStamp;
        this.StoreState = StoreState;
        this.FIPC = FIPC;
        this.PRDate = PRDate;
        this.FPRCPage = FPRCPage;
        this.StoreName = StoreName;
        this.PRDGroup = PRDGroup;
        this.StoreCity = StoreCity;
        this.Src = Src;
        this.Serial = Serial;
        this.RateSamsungPrd = RateSamsungPrd;
    }
 
	
}
