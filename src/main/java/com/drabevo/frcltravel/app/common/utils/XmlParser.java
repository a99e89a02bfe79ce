/*
 * Parses one XML file from the app's assets into a DOM in the constructor, then answers each query
 * by walking that DOM again. City queries scan city elements, company queries scan company
 * elements and bank data comes from bank elements. Child text is read either through
 * getValueByTagName or directly from the first child node's value. Nothing except the DOM is kept,
 * so each lookup is a linear scan. The single-value lookups return the first match in document
 * order, or an empty string when nothing matches.
 */
package com.drabevo.frcltravel.app.common.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.drabevo.frcltravel.app.entity.City;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlParser {
	private Document dom;
	private Context context;
	/**
	 * If opening or parsing fails, the exception is printed and dom stays null; the finally block
	 * closes the stream either way.
	 */
	public XmlParser(Context context, String filename) {
		InputStream is = null;
		try {
			AssetManager am = context.getAssets();
			is = am.open(filename);//读取assets文件夹下的某个文件    
			this.context = context;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			dom = builder.parse(is);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Keeps a city when its type attribute occurs as a substring of type, which lets a pipe-joined
	 * string select several types: in "domestic_both|domestic_h" the attribute domestic_h is found
	 * at index 14. Any attribute value that is part of the pattern, such as domestic, also
	 * matches. Each city element must carry a type attribute, because getAttributeNode otherwise
	 * returns null. Cities come out in document order.
	 */
	public List<City> getCityInfoByType(String type) {
		HashMap<String, String> map = new HashMap<String, String>();
		// getElementsByTagName searches the whole document, so city elements at any depth are
		// included.
		NodeList list = dom.getElementsByTagName("city");
		List<City> cities = new ArrayList<City>();
		if( list != null) {
			for(int i = 0; i < list.getLength(); i++) {
				Element e = (Element)list.item(i);
				Attr attr = e.getAttributeNode("type");
				String atr = attr.getValue();
				if (type.indexOf(atr)!=-1) {
					City city = new City();
					city.setId(getValueByTagName(e, "cityid"));
					city.setCode(getValueByTagName(e, "citycode"));
					city.setName(getValueByTagName(e, "cityname"));
					city.setSpell(getValueByTagName(e, "cityspell"));
					cities.add(city);
				}
			}
		}
		
		return cities;
	}
	
	/**
	 * Returns the text of the first descendant element named tagName, or an empty string when
	 * there is none. The element that is found must have a child node, since its first child's
	 * value is read.
	 */
	private String getValueByTagName(Element e, String tagName) {
		NodeList list2 = e.getElementsByTagName(tagName);
		String nodeValue = "";
		if( list2 != null && list2.getLength() > 0) {
			Element e2 = (Element)list2.item(0);
			nodeValue = e2.getFirstChild().getNodeValue();
		}
		return nodeValue;
	}
	
	/**
	 * Builds one map per company element in document order; companycode comes before companyname
	 * in key order, and a missing child gives an empty string.
	 */
	public ArrayList<LinkedHashMap<String, String>> getAirlineCompanyInfo() {
		ArrayList<LinkedHashMap<String, String>> list = new ArrayList<LinkedHashMap<String,String>>();
		NodeList nodeList = dom.getElementsByTagName("company");
		if( nodeList != null ) {
			for(int i=0; i<nodeList.getLength(); i++) {
				Element e = (Element)nodeList.item(i);
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("companycode", getValueByTagName(e, "companycode"));
				map.put("companyname", getValueByTagName(e, "companyname"));
				list.add(map);
			}
		}
		return list;
	}
	
	/**
	 * Maps code to name; when two companies share a code, the one later in the document overwrites
	 * the earlier.
	 */
	public Map<String,String> getAirlineCompanys(){
		NodeList nodeList = dom.getElementsByTagName("company");
		Map<String,String> map = new HashMap<String,String>();
		if( nodeList != null ) {
			for(int i=0; i<nodeList.getLength(); i++) {
				Element e = (Element)nodeList.item(i);
				map.put(getValueByTagName(e, "companycode"),getValueByTagName(e, "companyname"));
			}
		}
		return map;
	}
	
	// 根据航空公司代码取航空公司名称
	public String getCompanyNameByCode(String airlineCompanyCode) {
		// Stays empty unless a company whose first companycode text equals the argument also has a
		// companyname child.
		String strReturn = "";
		NodeList nodeList = dom.getElementsByTagName("company");
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element e = (Element) nodeList.item(i);
				
				NodeList companyCodes = e.getElementsByTagName("companycode");
				if (companyCodes != null && companyCodes.getLength() > 0) {
					Element companyCode = (Element) companyCodes.item(0);
					
					// Compares only the first companycode child. A match that has no companyname
					// child does not break, so the scan goes on to later companies.
					if (companyCode != null && companyCode.getFirstChild().getNodeValue().equals(airlineCompanyCode)) {
						NodeList airlineNames = e.getElementsByTagName("companyname");
						if (airlineNames != null && airlineNames.getLength() > 0) {
							strReturn = airlineNames.item(0).getFirstChild().getNodeValue();
							break;
						}
					}
				}
			}
		}
		
		return strReturn;
	}
	
	// 根据航空公司名称取航空公司代码
	public String getCompanyCodeByName(String airlineCompanyName) {
		// Works like getCompanyNameByCode with the roles of name and code swapped: it matches the
		// first companyname and returns companycode.
		String strReturn = "";
		NodeList nodeList = dom.getElementsByTagName("company");
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element e = (Element) nodeList.item(i);
				
				NodeList airlineNames = e.getElementsByTagName("companyname");
				if (airlineNames != null && airlineNames.getLength() > 0) {
					Element airlineName = (Element) airlineNames.item(0);
					
					if (airlineName != null && airlineName.getFirstChild().getNodeValue().equals(airlineCompanyName)) {
						NodeList companyCodes = e.getElementsByTagName("companycode");
						if (companyCodes != null && companyCodes.getLength() > 0) {
							strReturn = companyCodes.item(0).getFirstChild().getNodeValue();
							break;
						}
					}
				}
			}
		}
		
		return strReturn;
	}
	
	// 根据城市名称取城市三字码
	public String getCityCodeByCityName(String cityName) {
		// Matching uses exact, case-sensitive equals. The first city with that name in document
		// order wins, whatever its type attribute is, so a name listed under several types
		// resolves to its earliest entry.
		String strReturn = "";
		NodeList nodeList = dom.getElementsByTagName("city");
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element e = (Element) nodeList.item(i);
				
				NodeList cityNames = e.getElementsByTagName("cityname");
				if (cityNames != null && cityNames.getLength() > 0) {
					Element cityNameElement = (Element) cityNames.item(0);
					
					if (cityNameElement != null && cityNameElement.getFirstChild().getNodeValue().equals(cityName)) {
						NodeList cityCodes = e.getElementsByTagName("citycode");
						if (cityCodes != null && cityCodes.getLength() > 0) {
							strReturn = cityCodes.item(0).getFirstChild().getNodeValue();
							break;
						}
					}
				}
			}
		}
		
		return strReturn;
	}
	// 根据城市名称取城市Id
		public String getCityIdByCityName(String cityName) {
			// Same scan as getCityCodeByCityName, but it returns the cityid text instead of
			// citycode.
			String strReturn = "";
			NodeList nodeList = dom.getElementsByTagName("city");
			if (nodeList != null) {
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element e = (Element) nodeList.item(i);
					
					NodeList cityNames = e.getElementsByTagName("cityname");
					if (cityNames != null && cityNames.getLength() > 0) {
						Element cityNameElement = (Element) cityNames.item(0);
						
						if (cityNameElement != null && cityNameElement.getFirstChild().getNodeValue().equals(cityName)) {
							NodeList cityid = e.getElementsByTagName("cityid");
							if (cityid != null && cityid.getLength() > 0) {
								strReturn = cityid.item(0).getFirstChild().getNodeValue();
								break;
							}
						}
					}
				}
			}
			
			return strReturn;
		}
	
	// 根据城市三字码取城市名称
	public String getCityNameByCode(String cityCode) {
		// The reverse of getCityCodeByCityName: it matches on citycode and returns cityname.
		String strReturn = "";
		NodeList nodeList = dom.getElementsByTagName("city");
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element e = (Element) nodeList.item(i);
				
				NodeList cityCodes = e.getElementsByTagName("citycode");
				if (cityCodes != null && cityCodes.getLength() > 0) {
					Element cityCodeElement = (Element) cityCodes.item(0);
					
					if (cityCodeElement != null && cityCodeElement.getFirstChild().getNodeValue().equals(cityCode)) {
						NodeList cityNames = e.getElementsByTagName("cityname");
						if (cityNames != null && cityNames.getLength() > 0) {
							strReturn = cityNames.item(0).getFirstChild().getNodeValue();
							break;
						}
					}
				}
			}
		}
		
		return strReturn;
	}
	
	// 根据城市三字码取城市Id
		public String getCityIdByCode(String cityCode) {
			// Matches on citycode and returns cityid. A null cityCode never matches, because
			// equals is called on the node text, not on the argument.
			String strReturn = "";
			NodeList nodeList = dom.getElementsByTagName("city");
			if (nodeList != null) {
				for (int i = 0; i < nodeList.getLength(); i++) {
					Element e = (Element) nodeList.item(i);
					
					NodeList cityCodes = e.getElementsByTagName("citycode");
					if (cityCodes != null && cityCodes.getLength() > 0) {
						Element cityCodeElement = (Element) cityCodes.item(0);
						
						if (cityCodeElement != null && cityCodeElement.getFirstChild().getNodeValue().equals(cityCode)) {
							NodeList cityIds = e.getElementsByTagName("cityid");
							if (cityIds != null && cityIds.getLength() > 0) {
								strReturn = cityIds.item(0).getFirstChild().getNodeValue();
								break;
							}
						}
					}
				}
			}
			
			return strReturn;
		}
	
	// 根据城市ID取城市三字码
	public String getCityCodeById(String cityId) {
		// Matches on cityid, the key LoginData uses for the hotel and hot city maps, and returns
		// citycode.
		String strReturn = "";
		NodeList nodeList = dom.getElementsByTagName("city");
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element e = (Element) nodeList.item(i);
				
				NodeList cityIds = e.getElementsByTagName("cityid");
				if (cityIds != null && cityIds.getLength() > 0) {
					Element cityIdElement = (Element) cityIds.item(0);
					
					if (cityIdElement != null && cityIdElement.getFirstChild().getNodeValue().equals(cityId)) {
						NodeList cityCodes = e.getElementsByTagName("citycode");
						if (cityCodes != null && cityCodes.getLength() > 0) {
							strReturn = cityCodes.item(0).getFirstChild().getNodeValue();
							break;
						}
					}
				}
			}
		}
		
		return strReturn;
	}
	
	// 获取银行数据信息
	public ArrayList<LinkedHashMap<String, String>> getPcBankInfo() {
		// Builds one map per bank element in document order, with bankname before bankcode;
		// LoginData stores this list in Constants.PC_BANK_DATA.
		ArrayList<LinkedHashMap<String, String>> list = new ArrayList<LinkedHashMap<String,String>>();
		NodeList nodeList = dom.getElementsByTagName("bank");
		if( nodeList != null ) {
			for(int i=0; i<nodeList.getLength(); i++) {
				Element e = (Element)nodeList.item(i);
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("bankname", getValueByTagName(e, "bankname"));
				map.put("bankcode", getValueByTagName(e, "bankcode"));
				list.add(map);
			}
		}
		return list;
	}
	
}
