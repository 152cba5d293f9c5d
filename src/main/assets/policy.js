// textModify and setCompany, which PrivacyActivity calls once a page has loaded: they put the
// app's and the company's names into the page.
function textModify(name) {
    var nodes = document.getElementsByClassName('app-name');
    for (var i = 0; i < nodes.length; i++) nodes[i].textContent = name;
}
function setCompany(name) {
    var nodes = document.getElementsByClassName('company');
    for (var i = 0; i < nodes.length; i++) nodes[i].textContent = name;
}
